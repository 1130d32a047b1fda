package lambdas

/** A function that compares two values to an Int; any two-argument lambda is one. */
typealias ComparatorLambda = (Any?, Any?) -> Any?
