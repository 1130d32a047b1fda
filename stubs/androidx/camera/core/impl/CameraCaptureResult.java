// Stand-in for CameraX's androidx.camera.core.impl.CameraCaptureResult (camera-core is not served here).
package androidx.camera.core.impl;

/** The result of one capture, with its sensor timestamp. */
public interface CameraCaptureResult {
    long getTimestamp();
}
