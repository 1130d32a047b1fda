package app.functions

/** Maps a value to another: RxJava 2's Function. */
typealias ValueMapper = io.reactivex.functions.Function<Any?, Any?>
