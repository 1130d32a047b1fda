/*
 * Handles every frame of an image reader in order: fetchImage takes the next image rather than the
 * latest, and clear has nothing buffered to release. acceptImage passes each image to handleImage
 * and, once that result completes, runs a handler built with the image on the completing thread.
 */
package camera.capture;

import androidx.camera.core.impl.ImageReaderProxy;

import app.call.DelegatingHandler;

import com.google.common.util.concurrent.MoreExecutors;

import concurrency.ListenableResult;

import futures.CallbackRunnable;

public final class ImageProcessor extends BaseImageHandler {
    @Override
    public final void clear() {
    }

    @Override
    public final ImageProxy fetchImage(ImageReaderProxy source) {
        return source.acquireNextImage();
    }

    @Override
    public final void acceptImage(ImageProxy imageProxy) {
        ListenableResult result = handleImage(imageProxy);
        result.addListener(new CallbackRunnable(0, result, new DelegatingHandler(imageProxy, 11)), MoreExecutors.directExecutor());
    }
}
