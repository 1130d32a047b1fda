// Stand-in for CameraX's androidx.camera.core.impl.ImageCaptureConfig (camera-core is not served here).
package androidx.camera.core.impl;

/** The configuration of an image-capture use case, over its options. */
public class ImageCaptureConfig {
    private final OptionsBundle config;

    public ImageCaptureConfig(OptionsBundle config) {
        this.config = config;
    }

    public OptionsBundle getConfig() {
        return config;
    }
}
