package rxerrors

/** Several errors delivered as one: [exceptions] in the given order, the first also as the cause. */
class CompositeFailure(errors: Array<Throwable>) : RuntimeException("${errors.size} exceptions occurred", errors.firstOrNull()) {
    val exceptions: List<Throwable> = errors.toList()
}
