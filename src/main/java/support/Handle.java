package support;

import events.EventCallback;

/**
 * A plane of an image, and the callback that LatestImageHolder gives the result of its pending
 * image (kind 13): the analyzer closes the image when it succeeds, so only a failure closes
 * [target] here.
 */
public final class Handle implements EventCallback {
    public final Object target;
    public final int kind;

    public Handle(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        // The analyzer has closed the image itself.
    }

    @Override
    public void onFailure(Throwable error) {
        try {
            ((AutoCloseable) target).close();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
