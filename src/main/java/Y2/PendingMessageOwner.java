// A message owner: a lock, a pending flag and the handler
// that gets the message.
package Y2;

public final class PendingMessageOwner {
    public final Object lock = new Object();
    public volatile boolean pending;
    public final android.os.Handler handler;

    public PendingMessageOwner(android.os.Handler handler) {
        this.handler = handler;
    }
}
