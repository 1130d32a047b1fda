package camera.capture;

/** Told when a wrapped image is closed. */
public interface ResultListener {
    void notifyResult(WrappedImage image);
}
