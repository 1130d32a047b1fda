package events;

/** Holds the object that the SIP manager's callbacks belong to. */
public final class CallbackHolder {
    public final Object owner;

    public CallbackHolder(Object owner) {
        this.owner = owner;
    }
}
