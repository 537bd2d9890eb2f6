// Stands in for the SignalR Java client (not served to this build): its server-sent-events transport.
// The stand-in connection does plain HTTP requests whatever transport it is given.
package microsoft.aspnet.signalr.client.transport;

import microsoft.aspnet.signalr.client.Logger;

public class ServerSentEventsTransport implements ClientTransport {

    public ServerSentEventsTransport(Logger logger) {
    }
}
