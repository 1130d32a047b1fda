package be

/** Maps one value to another: RxJava 2's Function. */
typealias o_2<T, R> = io.reactivex.functions.Function<T, R>
