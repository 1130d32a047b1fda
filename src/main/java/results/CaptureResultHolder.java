package results;

/** A capture result waiting for its image. */
public final class CaptureResultHolder {
    public final androidx.camera.core.impl.CameraCaptureResult result;

    public CaptureResultHolder(androidx.camera.core.impl.CameraCaptureResult result) {
        this.result = result;
    }
}
