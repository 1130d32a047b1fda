// Stand-in for CameraX's androidx.camera.core.impl.SessionConfig (camera-core is not served here).
package androidx.camera.core.impl;

/** The configuration of a capture session, with its repeating capture configuration. */
public class SessionConfig {
    private final CaptureConfig repeatingCaptureConfig = new CaptureConfig();

    public CaptureConfig getRepeatingCaptureConfig() {
        return repeatingCaptureConfig;
    }
}
