package session;

/** Holds the capture callback that capture events are forwarded to. */
public final class CallbackHolder {
    public final Object callback;

    public CallbackHolder(Object callback) {
        this.callback = callback;
    }
}
