package futures;

import concurrency.ListenableResult;

import events.EventCallback;

/**
 * Added as a listener of a result: once it is done, tells the callback its value or its error.
 */
public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final ListenableResult result;
    public final EventCallback callback;

    public CallbackRunnable(int kind, ListenableResult result, EventCallback callback) {
        this.kind = kind;
        this.result = result;
        this.callback = callback;
    }

    @Override
    public void run() {
        Throwable failure = result.failure();
        if (failure != null) {
            callback.onFailure(failure);
            return;
        }
        try {
            callback.onSuccess(result.value());
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }
}
