package be

/** Maps four values to one: RxJava 2's Function4. */
typealias i_2<A, B, C, D, R> = io.reactivex.functions.Function4<A, B, C, D, R>
