package camera.capture;

import androidx.camera.core.impl.ImageReaderProxy;

/**
 * An image reader that counts the images it gave out and not yet closed, so that it is closed
 * only when the last one is: safeClose marks it closing, and the last image closed closes it.
 */
public final class RefCountedReader implements ImageReaderProxy {
    public final Object lock = new Object();
    public final ImageReaderProxy reader;
    public int openCount;
    public boolean closing;
    public boolean closed;
    public ResultListener listener;

    public RefCountedReader(ImageReaderProxy reader) {
        this.reader = reader;
    }

    @Override
    public ImageProxy acquireNextImage() {
        synchronized (lock) {
            return track(closed ? null : reader.acquireNextImage());
        }
    }

    @Override
    public ImageProxy acquireLatestImage() {
        synchronized (lock) {
            return track(closed ? null : reader.acquireLatestImage());
        }
    }

    private ImageProxy track(ImageProxy image) {
        if (image == null) {
            return null;
        }
        openCount++;
        WrappedImage wrapped = new WrappedImage(image);
        wrapped.addListener(new CallbackDispatcher(this, 1));
        return wrapped;
    }

    public void safeClose() {
        synchronized (lock) {
            closing = true;
            if (openCount == 0) {
                close();
            }
        }
    }

    @Override
    public void close() {
        synchronized (lock) {
            closed = true;
            if (openCount == 0) {
                reader.close();
            }
        }
    }
}
