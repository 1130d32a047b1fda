package camera.capture;

import app.call.DelegatingHandler;

import concurrency.ListenableResult;

import futures.CallbackRunnable;

/**
 * Every fetched image goes straight to handleImage. No image is kept here, so clear() has nothing
 * to release.
 */
public final class ImageProcessor extends BaseImageHandler {
    @Override
    public final void clear() {
    }

    @Override
    public final ImageProxy fetchImage(androidx.camera.core.impl.L_2 source) {
        return source.i();
    }

    @Override
    public final void acceptImage(ImageProxy imageProxy) {
        ListenableResult result = handleImage(imageProxy);
        result.addListener(new CallbackRunnable(0, result, new DelegatingHandler(imageProxy, 11)), io.sentry.config.a_2.A());
    }
}
