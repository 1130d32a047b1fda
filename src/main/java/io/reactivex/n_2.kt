package io.reactivex

/** The obfuscated name of RxJava 2's MaybeObserver. */
typealias n_2<T> = MaybeObserver<T>
