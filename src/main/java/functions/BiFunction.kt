package functions

/** A function that maps two values to a result; any two-argument lambda is one. */
typealias BiFunction = (Any?, Any?) -> Any?
