package io.reactivex

/** The obfuscated name of RxJava 2's CompletableObserver. */
typealias d_2 = CompletableObserver
