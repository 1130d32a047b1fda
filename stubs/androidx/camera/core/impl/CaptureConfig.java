// Stand-in for CameraX's androidx.camera.core.impl.CaptureConfig (camera-core is not served here).
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.List;

/** A capture configuration: its capture callbacks, and the tag its results carry. */
public class CaptureConfig {
    private final List<CameraCaptureCallback> cameraCaptureCallbacks = new ArrayList<>();
    private Object tagBundle;

    public List<CameraCaptureCallback> getCameraCaptureCallbacks() {
        return cameraCaptureCallbacks;
    }

    public Object getTagBundle() {
        return tagBundle;
    }

    public void setTagBundle(Object tagBundle) {
        this.tagBundle = tagBundle;
    }
}
