// Stand-in for io.reactivex.F_2, an obfuscated RxJava 2 name the served jar lacks: the observer of a
// Single, whose onSubscribe is e.
package io.reactivex;

import io.reactivex.disposables.Disposable;

public interface F_2<T> {
    void e(Disposable handle);

    void onSuccess(T value);

    void onError(Throwable error);
}
