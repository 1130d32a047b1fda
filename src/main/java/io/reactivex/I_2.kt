package io.reactivex

/** The obfuscated name of RxJava 2's SingleSource, which the app's flatMap functions hand back. */
typealias I_2 = SingleSource<*>
