// A message owner: a lock h, a pending flag a and the handler d
// that gets the message.
package Y2;

public final class i_2 {
    public final Object h = new Object();
    public volatile boolean a;
    public final Object d;

    public i_2(android.os.Handler handler) {
        this.d = handler;
    }
}
