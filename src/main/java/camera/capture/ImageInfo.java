/*
 * Exposes per-image metadata: capture config, timestamp, rotation degrees and callback
 * registration.
 */
package camera.capture;

import metadata.InfoCallback;

public interface ImageInfo {
    androidx.camera.core.impl.CaptureConfig getCaptureConfig();

    long getTimestamp();

    void addCallback(final InfoCallback callback);

    int getRotationDegrees();
}
