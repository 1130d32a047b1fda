// Stand-in for io.reactivex.c_2, an obfuscated RxJava 2 name the served jar lacks: a completable, work that
// ends or fails and tells its observer (d_2); n(...) subscribes to it on the given executor.
package io.reactivex;

import java.util.concurrent.Executor;

public abstract class c_2 {
    protected abstract void subscribeActual(d_2 observer);

    public final void subscribe(d_2 observer) {
        subscribeActual(observer);
    }

    public final c_2 n(Executor executor) {
        c_2 source = this;
        return new c_2() {
            @Override
            protected void subscribeActual(d_2 observer) {
                executor.execute(() -> source.subscribe(observer));
            }
        };
    }
}
