package be

/** Takes one value: RxJava 2's Consumer. */
typealias g_2<T> = io.reactivex.functions.Consumer<T>
