package compare

/** A function that compares two values to an Int; any two-argument lambda is one. */
typealias IntComparator = (Any?, Any?) -> Any?
