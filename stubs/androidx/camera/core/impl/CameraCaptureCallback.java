// Stand-in for CameraX's androidx.camera.core.impl.CameraCaptureCallback (camera-core is not served here).
package androidx.camera.core.impl;

/** Told of each capture result. */
public abstract class CameraCaptureCallback {
    public abstract void onCaptureCompleted(CameraCaptureResult cameraCaptureResult);
}
