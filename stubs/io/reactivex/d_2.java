// Stand-in for io.reactivex.d_2, an obfuscated RxJava 2 name the served jar lacks: the observer of a
// completable (c_2).
package io.reactivex;

public interface d_2 {
    void onComplete();

    void onError(Throwable error);
}
