package io.reactivex

import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor

/** The obfuscated name of RxJava 2's Completable. */
typealias c_2 = Completable

/** subscribeOn, under its obfuscated name, with the executor as the scheduler. */
fun Completable.n(executor: Executor): Completable = subscribeOn(Schedulers.from(executor))
