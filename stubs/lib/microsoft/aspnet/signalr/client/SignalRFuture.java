// Stands in for the SignalR Java client (not served to this build): the result of a call.
// Calls here run synchronously, so a future is complete when it is returned.
package microsoft.aspnet.signalr.client;

import java.util.concurrent.ExecutionException;

public class SignalRFuture<V> {

    private final V result;
    private final Throwable error;

    public SignalRFuture(V result, Throwable error) {
        this.result = result;
        this.error = error;
    }

    public V get() throws ExecutionException {
        if (error != null) {
            throw new ExecutionException(error);
        }
        return result;
    }
}
