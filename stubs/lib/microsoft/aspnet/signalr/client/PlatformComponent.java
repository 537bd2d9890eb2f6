// Stands in for the SignalR Java client (not served to this build): the platform hook it loads.
package microsoft.aspnet.signalr.client;

public interface PlatformComponent {
}
