/*
 * Adapts a Guava ListenableFuture to a ListenableResult. A listener, run on the thread that
 * completes the future, copies the future's value or failure into a new result.
 */
package futures;

import com.google.common.util.concurrent.ListenableFuture;

import concurrency.ListenableResult;

import java.util.concurrent.ExecutionException;

/** Future helpers. */
public final class FutureUtils {
    private FutureUtils() {
    }

    /** A result that completes as [future] does. */
    public static ListenableResult wrap(ListenableFuture<?> future) {
        ListenableResult result = new ListenableResult();
        future.addListener(() -> {
            try {
                result.set(future.get());
            } catch (ExecutionException e) {
                // Unwraps the ExecutionException so the result fails with the future's own cause.
                result.setException(e.getCause());
            } catch (Exception e) {
                result.setException(e);
            }
        }, Runnable::run);
        return result;
    }
}
