package concurrency;

import androidx.concurrent.futures.ResolvableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * The result of work that ends later: a value or an error. Listeners run on their executor once
 * it is done, at once when it already is.
 */
public class ListenableResult {
    public final ResolvableFuture<Object> future = ResolvableFuture.create();

    public void addListener(Runnable listener, Executor executor) {
        future.addListener(listener, executor);
    }

    public boolean set(Object value) {
        return future.set(value);
    }

    public boolean setException(Throwable error) {
        return future.setException(error);
    }

    /** The error the work failed with, or null when it succeeded. Only for a result that is done. */
    public Throwable failure() {
        try {
            future.get();
            return null;
        } catch (ExecutionException e) {
            return e.getCause();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return e;
        }
    }

    public Object value() throws ExecutionException, InterruptedException {
        return future.get();
    }
}
