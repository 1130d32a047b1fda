// Stand-in for the Rx library's obfuscated Maybe operator observer (not served): it holds its upstream
// subscription, set once, and the downstream observer b.
package io.reactivex.internal.operators.maybe;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;

public final class b_2 extends AtomicReference<Disposable> {
    public final Object b;

    public b_2(io.reactivex.MaybeObserver<?> downstream) {
        this.b = downstream;
    }
}
