package pairs

/** A function that maps a pair of values to a result; any two-argument lambda is one. */
typealias PairFunction = (Any?, Any?) -> Any?
