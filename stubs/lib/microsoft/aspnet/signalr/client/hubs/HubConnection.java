// Stands in for the SignalR Java client (not served to this build): a connection to a hub server.
// It speaks a small protocol of its own over HttpURLConnection, matching the tracking hub stand-in:
//   GET  <url>signalr/negotiate?hub=<name>  -> 200 {"connectionId":"<id>"}
//   POST <url>signalr/send  {"hub":..,"method":..,"args":[..],"connection":"<id>"} -> 200
//   POST <url>signalr/abort {"connection":"<id>"} -> 200
// Every request carries the headers the Credentials add. All calls are synchronous.
package microsoft.aspnet.signalr.client.hubs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import microsoft.aspnet.signalr.client.ConnectionState;
import microsoft.aspnet.signalr.client.Credentials;
import microsoft.aspnet.signalr.client.Logger;
import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.http.Request;
import microsoft.aspnet.signalr.client.transport.ClientTransport;

public class HubConnection {

    private final String url;
    private final Logger logger = new Logger();
    private Credentials credentials;
    private Runnable onConnected;
    private String hubName;
    private volatile ConnectionState state = ConnectionState.Disconnected;
    String connectionId;

    public HubConnection(String url) {
        this.url = url;
    }

    public void setCredentials(Credentials credentials) {
        this.credentials = credentials;
    }

    public void connected(Runnable handler) {
        onConnected = handler;
    }

    public HubProxy createHubProxy(String hubName) {
        this.hubName = hubName;
        return new HubProxy(this, hubName);
    }

    public Logger getLogger() {
        return logger;
    }

    /**
     * Negotiates a connection id with the hub; Connected on HTTP 200, otherwise Disconnected and
     * the returned future's get() throws the failure.
     */
    public SignalRFuture<Void> start(ClientTransport transport) {
        state = ConnectionState.Connecting;
        try {
            String body = request("GET", "signalr/negotiate?hub=" + URLEncoder.encode(hubName, "UTF-8"), null);
            connectionId = new Gson().fromJson(body, JsonObject.class).get("connectionId").getAsString();
        } catch (Exception e) {
            state = ConnectionState.Disconnected;
            return new SignalRFuture<Void>(null, e);
        }
        state = ConnectionState.Connected;
        if (onConnected != null) {
            onConnected.run();
        }
        return new SignalRFuture<Void>(null, null);
    }

    public ConnectionState getState() {
        return state;
    }

    /**
     * Tells the hub the connection is gone (which drops it from its groups), then forgets it.
     */
    public void disconnect() {
        if (connectionId != null) {
            JsonObject message = new JsonObject();
            message.addProperty("connection", connectionId);
            try {
                request("POST", "signalr/abort", message.toString());
            } catch (IOException e) {
                // the hub is unreachable; nothing left to tell it
            }
            connectionId = null;
        }
        state = ConnectionState.Disconnected;
    }

    public void stop() {
        disconnect();
    }

    /**
     * One HTTP request to url + path with the credentials' headers; answers the body of a 200
     * reply and throws on any other.
     */
    String request(String verb, String path, String body) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(url + path).openConnection();
        try {
            http.setRequestMethod(verb);
            if (credentials != null) {
                Request request = new Request();
                credentials.prepareRequest(request);
                for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                    http.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (body != null) {
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = http.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            int code = http.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " from " + url + path);
            }
            InputStream in = http.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            http.disconnect();
        }
    }
}
