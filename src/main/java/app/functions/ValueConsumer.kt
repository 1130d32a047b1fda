package app.functions

/** Takes a value: RxJava 2's Consumer. */
typealias ValueConsumer = io.reactivex.functions.Consumer<Any?>
