/*
 * Keeps one lazily built SignalR connection that sends a bus's location to the "trackingHub" hub.
 * On the first call, getInstance runs startSignalR. That method adds a bearer token from shared
 * preferences, opens the connection over server-sent events and blocks until the start finishes.
 * It then joins the group for the stored bus id. Push sends each non-null location to that group,
 * and close ends the connection.
 */
package com.lanralix.driverapp.utils;

import android.location.Location;

import com.lanralix.driverapp.model.data.DTO.LoginDTO;
import com.lanralix.driverapp.model.data.DTO.TokenDTO;
import com.lanralix.driverapp.model.source.preferences.SharedManager;

import microsoft.aspnet.signalr.client.Credentials;
import microsoft.aspnet.signalr.client.Platform;
import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.http.android.AndroidPlatformComponent;
import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.hubs.HubProxy;
import microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport;

public class connectionSingleton {

    public static String hubUrl = "https://tracking-api.example/";
    private static connectionSingleton INSTANCE = null;
    public HubConnection hubConnection;
    public HubProxy hubProxy;
    /**
     * Read once when the instance is built, so Join and Push both use the bus id stored at that
     * moment.
     */
    final LoginDTO userModel = SharedManager.newInstance().getObject("user_data", LoginDTO.class);

    private connectionSingleton() {
        // Exist only to defeat instantiation.
    }

    public static connectionSingleton getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new connectionSingleton();
            // The blocking connect and Join both finish before the first caller gets the instance.
            INSTANCE.startSignalR();
        }
        return INSTANCE;
    }

    public void startSignalR()
    {
        final TokenDTO token = SharedManager.newInstance().getObject("token", TokenDTO.class);
        Platform.loadPlatformComponent(new AndroidPlatformComponent());
        // If reading the access token throws, the header falls back to "Bearer " with an empty
        // token after it.
        Credentials credentials = (request) -> {
            String header = "";
            try {
               header= token.getAccess_token();
            } catch (Exception ex){}
            request.addHeader("Authorization", "Bearer " +  header);
        };
        hubConnection = new HubConnection(hubUrl);
        hubConnection.setCredentials(credentials);
        hubConnection.connected(() -> {
        });
        hubProxy = hubConnection.createHubProxy("trackingHub");
        ServerSentEventsTransport transport = new ServerSentEventsTransport(hubConnection.getLogger());
        SignalRFuture<Void> signalRFuture = hubConnection.start(transport);
        try {
            // Waits for the start to finish; a failure is only printed, and Join below is still
            // invoked.
            signalRFuture.get();
        }  catch (Exception e) {
            e.printStackTrace();
        }

        hubProxy.invoke("Join",Long.toString(userModel.getBusId()));
    }



    public void Push(Location mCurrentLocation) {

        if (mCurrentLocation != null) {

            try {
                // Bus id and coordinates are sent as text, so a latitude of 51.5 goes as "51.5".
                hubProxy.invoke("SendToGroup", Long.toString(userModel.getBusId()), Double.toString(mCurrentLocation.getLatitude()), Double.toString(mCurrentLocation.getLongitude()));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void close()
    {
        // Disconnects before stopping; any error is printed rather than thrown to the caller.
        try{
            if (hubConnection != null) {
                hubConnection.disconnect();
                hubConnection.stop();
            }
        }catch (Exception ex){ ex.printStackTrace(); }
    }


}
