// Stands in for the SignalR Java client (not served to this build): calls methods on one hub.
package microsoft.aspnet.signalr.client.hubs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import microsoft.aspnet.signalr.client.SignalRFuture;

public class HubProxy {

    private final HubConnection connection;
    private final String hubName;

    HubProxy(HubConnection connection, String hubName) {
        this.connection = connection;
        this.hubName = hubName;
    }

    /**
     * Posts the call to the hub right away; the returned future is already complete and its
     * get() throws if the hub could not be reached or refused the call.
     */
    public SignalRFuture<Void> invoke(String method, Object... args) {
        JsonObject message = new JsonObject();
        message.addProperty("hub", hubName);
        message.addProperty("method", method);
        message.add("args", new Gson().toJsonTree(args));
        message.addProperty("connection", connection.connectionId);
        try {
            connection.request("POST", "signalr/send", message.toString());
        } catch (IOException e) {
            return new SignalRFuture<Void>(null, e);
        }
        return new SignalRFuture<Void>(null, null);
    }
}
