// Starter of the stand-ins: one local HTTP server carrying the driver API, the directions service
// and the tracking hub, with the app's base URLs pointed at it.
package com.lanralix.driverapp.stubs;

import com.lanralix.driverapp.model.source.network.ApiHelper;
import com.lanralix.driverapp.model.source.network.Common;
import com.lanralix.driverapp.utils.connectionSingleton;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

public final class StubServers {
    private static HttpServer server;
    private static DriverApi api;
    private static TrackingHub hub;

    private StubServers() {
    }

    /**
     * Starts the server on a free port of 127.0.0.1 the first time; every call (re)points
     * ApiHelper.baseUrl, Common.baseUrl and connectionSingleton.hubUrl at it.
     */
    public static synchronized void start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            api = new DriverApi();
            hub = new TrackingHub();
            server.createContext("/api/", api);
            server.createContext("/maps/api/directions/json", new DirectionsService());
            server.createContext("/signalr/", hub);
            server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "stub-server");
                thread.setDaemon(true);
                return thread;
            }));
            // The dispatcher thread takes the daemon flag of the thread that starts the server.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        int port = server.getAddress().getPort();
        ApiHelper.baseUrl = "http://127.0.0.1:" + port + "/api/";
        Common.baseUrl = "http://127.0.0.1:" + port + "/maps/";
        connectionSingleton.hubUrl = "http://127.0.0.1:" + port + "/";
    }

    /**
     * Mounts fresh stand-ins, with the data as loaded from the file, so each test starts from it.
     */
    public static synchronized void reset() {
        start();
        server.removeContext("/api/");
        server.removeContext("/signalr/");
        api = new DriverApi();
        hub = new TrackingHub();
        server.createContext("/api/", api);
        server.createContext("/signalr/", hub);
    }

    public static DriverApi api() {
        return api;
    }

    public static TrackingHub hub() {
        return hub;
    }
}
