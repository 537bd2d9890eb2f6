// Stands in for the SignalR Java client (not served to this build): the states of a connection.
package microsoft.aspnet.signalr.client;

public enum ConnectionState {
    Connecting,
    Connected,
    Disconnected
}
