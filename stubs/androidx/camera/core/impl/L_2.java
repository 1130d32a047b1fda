// Stand-in for an obfuscated class of CameraX (androidx.camera.core.impl) that its served jar lacks.
package androidx.camera.core.impl;

import camera.capture.ImageProxy;

/**
 * The image reader a camera writes to: i takes the next image, a the latest (dropping older ones), close
 * releases the reader.
 */
public interface L_2 {
    ImageProxy i();

    ImageProxy a();

    void close();
}
