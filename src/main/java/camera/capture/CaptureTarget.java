package camera.capture;

/** A use case that receives capture results through the callbacks of its session configuration. */
public final class CaptureTarget {
    public final androidx.camera.core.impl.SessionConfig sessionConfig;

    public CaptureTarget(androidx.camera.core.impl.SessionConfig sessionConfig) {
        this.sessionConfig = sessionConfig;
    }
}
