// Stands in for the SignalR Java client (not served to this build): the logger handed to transports.
package microsoft.aspnet.signalr.client;

public class Logger {
}
