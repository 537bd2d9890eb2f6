// Stands in for the tracking hub server (the SignalR "trackingHub" the driver app pushes its position to).
// Mounted at "/signalr/"; speaks the small protocol of the SignalR client stand-in in stubs/lib:
//   GET  /signalr/negotiate?hub=<name>  -> 200 {"connectionId":"<new id>"}
//   POST /signalr/send  {"hub":..,"method":..,"args":[..],"connection":"<id>"}
//        "Join" [busId]                adds the connection to the bus's group
//        "SendToGroup" [busId,lat,lng] keeps the bus's last position and counts the sends
//        -> 200 {} ; 400 for an unknown connection or method
//   POST /signalr/abort {"connection":"<id>"} -> 200 {}, the connection leaves every group
// Every request's Authorization header is recorded.
package com.lanralix.driverapp.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class TrackingHub implements HttpHandler {

    private final Set<String> connections = new HashSet<>();
    private final Map<String, Set<String>> groups = new HashMap<>();
    private final Map<String, double[]> positions = new HashMap<>();
    private final Map<String, Integer> sends = new HashMap<>();
    private String lastAuthorization;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int code;
        String reply;
        synchronized (this) {
            lastAuthorization = exchange.getRequestHeaders().getFirst("Authorization");
            if (path.endsWith("/negotiate")) {
                String id = UUID.randomUUID().toString();
                connections.add(id);
                JsonObject answer = new JsonObject();
                answer.addProperty("connectionId", id);
                code = 200;
                reply = answer.toString();
            } else if (path.endsWith("/send")) {
                code = send(new Gson().fromJson(readBody(exchange), JsonObject.class)) ? 200 : 400;
                reply = "{}";
            } else if (path.endsWith("/abort")) {
                String id = connectionOf(new Gson().fromJson(readBody(exchange), JsonObject.class));
                connections.remove(id);
                for (Set<String> members : groups.values()) {
                    members.remove(id);
                }
                code = 200;
                reply = "{}";
            } else {
                code = 404;
                reply = "{}";
            }
        }
        byte[] bytes = reply.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /**
     * Runs one hub call; false when the connection or the method is unknown.
     */
    private boolean send(JsonObject message) {
        String id = connectionOf(message);
        if (!connections.contains(id)) {
            return false;
        }
        String method = message.get("method").getAsString();
        JsonArray args = message.getAsJsonArray("args");
        String busId = args.get(0).getAsString();
        if ("Join".equals(method)) {
            Set<String> members = groups.get(busId);
            if (members == null) {
                members = new LinkedHashSet<>();
                groups.put(busId, members);
            }
            members.add(id);
            return true;
        }
        if ("SendToGroup".equals(method)) {
            positions.put(busId, new double[]{args.get(1).getAsDouble(), args.get(2).getAsDouble()});
            Integer count = sends.get(busId);
            sends.put(busId, count == null ? 1 : count + 1);
            return true;
        }
        return false;
    }

    private static String connectionOf(JsonObject message) {
        JsonElement id = message.get("connection");
        return id == null || id.isJsonNull() ? null : id.getAsString();
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    /**
     * The connection ids that joined the bus's group (and have not aborted), in join order.
     */
    public synchronized List<String> members(String busId) {
        Set<String> members = groups.get(busId);
        return members == null ? new ArrayList<String>() : new ArrayList<>(members);
    }

    /**
     * The bus's last sent position as {lat, lng}, or null when none was sent.
     */
    public synchronized double[] lastPosition(String busId) {
        double[] position = positions.get(busId);
        return position == null ? null : position.clone();
    }

    public synchronized int sendCount(String busId) {
        Integer count = sends.get(busId);
        return count == null ? 0 : count;
    }

    /**
     * The Authorization header of the latest request of any kind, or null when it had none.
     */
    public synchronized String lastAuthorization() {
        return lastAuthorization;
    }
}
