// Stands in for the Google Directions API (GET /maps/api/directions/json).
// Each leg runs straight from one point to the next (origin, waypoints..., destination), with one
// step whose polyline encodes the leg's two end points.
package com.lanralix.driverapp.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the Google service, the answer has no road geometry: each leg is a single straight step
 * holding only a polyline, with no distance, duration, addresses or overview_polyline, and any key
 * or other parameter is ignored.
 */
public class DirectionsService implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }

        JsonObject answer = new JsonObject();
        JsonArray routes = new JsonArray();
        try {
            List<double[]> points = new ArrayList<>();
            points.add(parse(query.get("origin")));
            String waypoints = query.get("waypoints");
            if (waypoints != null) {
                for (String waypoint : waypoints.split("\\|")) {
                    if (!waypoint.trim().isEmpty()) {
                        points.add(parse(waypoint));
                    }
                }
            }
            points.add(parse(query.get("destination")));

            JsonArray legs = new JsonArray();
            for (int i = 0; i + 1 < points.size(); i++) {
                JsonObject polyline = new JsonObject();
                polyline.addProperty("points", encode(points.get(i), points.get(i + 1)));
                JsonObject step = new JsonObject();
                step.add("polyline", polyline);
                JsonArray steps = new JsonArray();
                steps.add(step);
                JsonObject leg = new JsonObject();
                leg.add("steps", steps);
                legs.add(leg);
            }
            JsonObject route = new JsonObject();
            route.add("legs", legs);
            routes.add(route);
            answer.addProperty("status", "OK");
        } catch (RuntimeException e) {
            // a missing or unparseable point
            answer.addProperty("status", "INVALID_REQUEST");
        }
        answer.add("routes", routes);

        byte[] bytes = answer.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /**
     * "lat,lng" to {lat, lng}; throws on anything else.
     */
    private static double[] parse(String point) {
        // Only "lat,lng" text is read, so an address, a place id or a waypoint such as
        // "optimize:true" or "via:" ends as INVALID_REQUEST, where Google resolves them.
        String[] parts = point.split(",");
        if (parts.length != 2) {
            throw new IllegalArgumentException(point);
        }
        return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    /**
     * The encoded polyline of the two points: values x1E5, the first absolute and the second as a
     * delta, each zig-zagged and written in 5-bit chunks plus 63.
     */
    private static String encode(double[] from, double[] to) {
        StringBuilder out = new StringBuilder();
        long lat = Math.round(from[0] * 1E5);
        long lng = Math.round(from[1] * 1E5);
        encodeValue(lat, out);
        encodeValue(lng, out);
        encodeValue(Math.round(to[0] * 1E5) - lat, out);
        encodeValue(Math.round(to[1] * 1E5) - lng, out);
        return out.toString();
    }

    private static void encodeValue(long value, StringBuilder out) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }
}
