// Stand-in for CameraX's androidx.camera.core.impl.ImageOutputConfig (camera-core is not served here);
// its options are named by strings.
package androidx.camera.core.impl;

/** Options of an image output: its target rotation and its resolution selector. */
public interface ImageOutputConfig {
    String OPTION_TARGET_ROTATION = "imageOutput.targetRotation";
    String OPTION_RESOLUTION_SELECTOR = "imageOutput.resolutionSelector";
}
