package events;

/** Told how a piece of work ended: its result, or the error it failed with. */
public interface EventCallback {
    void onSuccess(Object result);

    void onFailure(Throwable error);
}
