package Pf

/** The variance of a type parameter or of a type argument. */
enum class Variance { INVARIANT, IN_VARIANCE, OUT_VARIANCE }
