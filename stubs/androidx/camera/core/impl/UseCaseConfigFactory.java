// Stand-in for CameraX's androidx.camera.core.impl.UseCaseConfigFactory (camera-core is not served
// here): only its CaptureType.
package androidx.camera.core.impl;

public interface UseCaseConfigFactory {
    /** The kinds of camera use case. */
    enum CaptureType {
        IMAGE_CAPTURE
    }
}
