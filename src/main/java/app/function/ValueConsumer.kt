package app.function

/** Takes a value: the core library's Consumer. */
typealias ValueConsumer = androidx.core.util.Consumer<Any?>
