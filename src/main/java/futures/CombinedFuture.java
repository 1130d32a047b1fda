/*
 * Combines several results into one. Each input's listener copies its value into the slot at its
 * index. A shared counter of pending inputs completes the combined result with the whole list when
 * it reaches zero.
 */
package futures;

import concurrency.ListenableResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Done when all of its results are, with their values in order. When [allMustSucceed], the first
 * failure fails it; otherwise a failed result gives null.
 */
public final class CombinedFuture extends ListenableResult {
    public CombinedFuture(List<ListenableResult> results, boolean allMustSucceed, Executor executor) {
        // Prefilled with nulls so each listener can set its own index in any completion order, and
        // a tolerated failure leaves its slot null.
        List<Object> values = new ArrayList<>();
        for (int i = 0; i < results.size(); i++) {
            values.add(null);
        }
        AtomicInteger remaining = new AtomicInteger(results.size());
        // With no inputs no listener would ever fire, so the empty list completes the result at
        // once.
        if (results.isEmpty()) {
            set(values);
        }
        for (int i = 0; i < results.size(); i++) {
            int index = i;
            ListenableResult result = results.get(i);
            result.addListener(() -> {
                Throwable failure = result.failure();
                if (failure != null && allMustSucceed) {
                    setException(failure);
                    return;
                }
                if (failure == null) {
                    try {
                        synchronized (values) {
                            values.set(index, result.value());
                        }
                    } catch (Exception e) {
                        // A value that cannot be read fails the whole result, even when failures
                        // are tolerated.
                        setException(e);
                        return;
                    }
                }
                if (remaining.decrementAndGet() == 0) {
                    set(values);
                }
            }, executor);
        }
    }
}
