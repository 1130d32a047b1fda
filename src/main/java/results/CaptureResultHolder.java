package results;

/** A capture result waiting for its image. */
public final class CaptureResultHolder {
    public final androidx.camera.core.impl.p_2 result;

    public CaptureResultHolder(androidx.camera.core.impl.p_2 result) {
        this.result = result;
    }
}
