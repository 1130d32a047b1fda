package Zd

/** The obfuscated name of RxJava 2's Disposable. */
typealias b_2 = io.reactivex.disposables.Disposable
