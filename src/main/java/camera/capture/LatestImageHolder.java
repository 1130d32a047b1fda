/*
 * Keeps image processing on the newest frame. fetchImage takes the latest image from the reader,
 * pendingRequest holds the one image being handled, and latestImage holds at most one newer image
 * waiting behind it. acceptImage and clear share the lock, and every image this class drops is
 * closed.
 */
package camera.capture;

import androidx.camera.core.impl.ImageReaderProxy;

import com.google.common.util.concurrent.MoreExecutors;

import concurrency.ListenableResult;

import futures.CallbackRunnable;

import java.util.concurrent.Executor;

import support.Handle;

public final class LatestImageHolder extends BaseImageHandler {
    public ImageProxy latestImage;
    public final Executor executor;
    public final Object lock;
    public TrackedImage pendingRequest;

    public LatestImageHolder(final Executor executor) {
        this.lock = new Object();
        this.executor = executor;
    }

    @Override
    public final void acceptImage(final ImageProxy imageProxy) {
        try {
            synchronized (this.lock) {
                // Once the handler is inactive, each incoming image is closed at once.
                if (!super.active) {
                    imageProxy.close();
                    return;
                }
                if (this.pendingRequest == null) {
                    // With nothing in flight, the image is wrapped, recorded and passed to
                    // handleImage, and a Handle of kind 13 runs when that result completes.
                    final TrackedImage pending = new TrackedImage(imageProxy, this);
                    this.pendingRequest = pending;
                    final ListenableResult result = handleImage(pending);
                    result.addListener(new CallbackRunnable(0, result, new Handle(pending, 13)), MoreExecutors.directExecutor());
                    return;
                }
                // Images no newer than the one in flight are discarded. Example: with an in-flight
                // timestamp of 200, an incoming 200 or 150 is closed, while 250 becomes the
                // waiting image.
                if (imageProxy.getImageInfo().getTimestamp() <= ((WrappedImage) this.pendingRequest).image.getImageInfo().getTimestamp()) {
                    imageProxy.close();
                    return;
                }
                // keep only the newest image while one is being processed
                final ImageProxy latestImage = this.latestImage;
                // A waiting image that is replaced is closed first, so only one image is ever held
                // here.
                if (latestImage != null) {
                    latestImage.close();
                }
                this.latestImage = imageProxy;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public final void clear() {
        try {
            synchronized (this.lock) {
                final ImageProxy latestImage = this.latestImage;
                // Only the waiting image is released here; the in-flight image is left to its own
                // handler.
                if (latestImage != null) {
                    latestImage.close();
                    this.latestImage = null;
                }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public final ImageProxy fetchImage(final ImageReaderProxy source) {
        return source.acquireLatestImage();
    }

    // Rethrows the exception from close() without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
