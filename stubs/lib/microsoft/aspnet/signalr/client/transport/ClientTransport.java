// Stands in for the SignalR Java client (not served to this build): the transport type start takes.
package microsoft.aspnet.signalr.client.transport;

public interface ClientTransport {
}
