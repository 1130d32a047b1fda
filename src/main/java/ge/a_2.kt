package ge

/** The obfuscated name of RxJava 2's Completable, as the call service hands it back. */
typealias a_2 = io.reactivex.Completable
