/*
 * Wraps a camera image with its size, format, planes, metadata and closing behaviour.
 */
package camera.capture;

import android.media.Image;

import support.Handle;

public interface ImageProxy extends AutoCloseable {
    Handle[] getPlanes();

    int getWidth();

    int getFormat();

    Image getImage();

    ImageInfo getImageInfo();

    int getHeight();
}
