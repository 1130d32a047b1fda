// Stand-in for CameraX's androidx.camera.core.impl.ImageReaderProxy (camera-core is not served here).
package androidx.camera.core.impl;

import camera.capture.ImageProxy;

/**
 * The image reader a camera writes to: acquireNextImage takes the next image, acquireLatestImage the
 * latest (dropping older ones), close releases the reader.
 */
public interface ImageReaderProxy {
    ImageProxy acquireNextImage();

    ImageProxy acquireLatestImage();

    void close();
}
