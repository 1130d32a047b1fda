package Pf

/** The variance of a type parameter or of a type argument. */
enum class k0_2 { INVARIANT, IN_VARIANCE, OUT_VARIANCE }
