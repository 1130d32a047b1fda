/*
 * Decorates an ImageProxy: every getter forwards to the wrapped image. close closes that image and
 * then tells each listener registered through addListener. The list is guarded by this object's
 * monitor.
 */
package camera.capture;

import android.media.Image;

import java.util.ArrayList;
import java.util.List;

import support.Handle;

/** An image that forwards to [image] and tells its listeners when it is closed. */
public class WrappedImage implements ImageProxy {
    public final ImageProxy image;
    private final List<ResultListener> listeners = new ArrayList<>();

    public WrappedImage(ImageProxy image) {
        this.image = image;
    }

    public synchronized void addListener(ResultListener listener) {
        listeners.add(listener);
    }

    @Override
    public void close() throws Exception {
        // The wrapped image closes before any listener runs; if this throws, no listener is told.
        image.close();
        List<ResultListener> toTell;
        synchronized (this) {
            // Listeners run on a copy and outside the monitor, so a listener added meanwhile is
            // not told this time.
            toTell = new ArrayList<>(listeners);
        }
        for (ResultListener listener : toTell) {
            listener.notifyResult(this);
        }
    }

    @Override
    public Handle[] getPlanes() {
        return image.getPlanes();
    }

    @Override
    public int getWidth() {
        return image.getWidth();
    }

    @Override
    public int getFormat() {
        return image.getFormat();
    }

    @Override
    public Image getImage() {
        return image.getImage();
    }

    @Override
    public ImageInfo getImageInfo() {
        return image.getImageInfo();
    }

    @Override
    public int getHeight() {
        return image.getHeight();
    }
}
