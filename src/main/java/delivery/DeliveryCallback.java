package delivery;

/** Told whether an event was scheduled: null, or the error. */
public interface DeliveryCallback {
    void onComplete(Exception error);
}
