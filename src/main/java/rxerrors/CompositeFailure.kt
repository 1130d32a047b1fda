package rxerrors

import io.reactivex.exceptions.CompositeException

/** Several errors delivered as one: RxJava's CompositeException, in the given order. */
fun CompositeFailure(errors: Array<Throwable>) = CompositeException(*errors)
