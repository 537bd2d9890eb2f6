// Stands in for the SignalR Java client (not served to this build): its platform registry.
package microsoft.aspnet.signalr.client;

public class Platform {

    /**
     * Nothing to load: the stand-in always talks through java.net.HttpURLConnection.
     */
    public static void loadPlatformComponent(PlatformComponent component) {
    }
}
