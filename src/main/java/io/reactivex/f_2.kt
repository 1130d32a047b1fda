package io.reactivex

/** The obfuscated name of RxJava 2's CompletableSource, which the app's flatMapCompletable functions hand back. */
typealias f_2 = CompletableSource
