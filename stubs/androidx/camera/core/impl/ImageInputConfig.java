// Stand-in for CameraX's androidx.camera.core.impl.ImageInputConfig (camera-core is not served here);
// its options are named by strings.
package androidx.camera.core.impl;

/** Options of an image input: its dynamic range. */
public interface ImageInputConfig {
    String OPTION_INPUT_DYNAMIC_RANGE = "imageInput.dynamicRange";
}
