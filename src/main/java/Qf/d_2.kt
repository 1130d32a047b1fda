package Qf

import Pf.B_2
import Pf.F_2
import Pf.K_2
import Pf.k0_2

/**
 * The subtype check [b]: nullability, the classifier through its supertypes (a type parameter
 * through its bounds), then the arguments by variance. A flexible subtype counts as its lower bound,
 * a flexible supertype as its upper bound.
 */
class d_2 private constructor() {
    fun b(subType: B_2, superType: B_2): Boolean = isSubtype(lower(subType), upper(superType))

    private fun lower(type: B_2): F_2 = when (val unwrapped = type.u()) {
        is F_2 -> unwrapped
        is Pf.u_2 -> unwrapped.b
    }

    private fun upper(type: B_2): F_2 = when (val unwrapped = type.u()) {
        is F_2 -> unwrapped
        is Pf.u_2 -> unwrapped.c
    }

    private fun isSubtype(sub: F_2, sup: F_2): Boolean {
        if (sub.nullable && !sup.nullable) return false
        if (sub.p() == sup.p()) return argumentsFit(sub, sup)
        return when (val classifier = sub.p().j()) {
            is af.W_2 -> classifier.upperBounds.any { isSubtype(Pf.h0_2.g(lower(it), sub.nullable) as F_2, sup) }
            is af.f_2 -> sup.p() == sub.p().i().anyType.p() || classifier.r().zip(sub.m()).toMap().let { arguments ->
                classifier.supertypes().any { isSubtype(substitute(it, arguments), sup.copy(nullable = true)) }
            }
            else -> false
        }
    }

    /** Each argument of [sup] takes the matching one of [sub] as its variance allows; a star takes any. */
    private fun argumentsFit(sub: F_2, sup: F_2): Boolean {
        val parameters = sup.p().parameters
        return sub.m().zip(sup.m()).withIndex().all { (index, pair) ->
            val (subArgument, supArgument) = pair
            val declared = parameters.getOrNull(index)?.h() ?: k0_2.INVARIANT
            when {
                supArgument.c() -> true
                subArgument.c() -> false
                else -> when (effective(supArgument, declared)) {
                    k0_2.OUT_VARIANCE -> effective(subArgument, declared) != k0_2.IN_VARIANCE &&
                        b(subArgument.b(), supArgument.b())
                    k0_2.IN_VARIANCE -> effective(subArgument, declared) != k0_2.OUT_VARIANCE &&
                        b(supArgument.b(), subArgument.b())
                    k0_2.INVARIANT -> effective(subArgument, declared) == k0_2.INVARIANT &&
                        b(subArgument.b(), supArgument.b()) && b(supArgument.b(), subArgument.b())
                }
            }
        }
    }

    private fun effective(argument: K_2, declared: k0_2): k0_2 =
        if (argument.variance == k0_2.INVARIANT) declared else argument.variance

    /** [type] with each type parameter of [arguments] replaced by its argument. */
    private fun substitute(type: F_2, arguments: Map<af.W_2, K_2>): F_2 {
        val replacement = arguments[type.p().j()]
        if (replacement != null) return Pf.h0_2.g(lower(replacement.b()), type.nullable) as F_2
        return type.copy(arguments = type.m().map { argument ->
            val own = if (argument.c()) null else arguments[argument.b().p().j()]
            when {
                argument.c() -> argument
                own != null && argument.variance == k0_2.INVARIANT && !lower(argument.b()).nullable -> own
                else -> K_2(substitute(lower(argument.b()), arguments), argument.variance)
            }
        })
    }

    companion object {
        /** The one subtype checker. */
        @JvmField
        val a = d_2()
    }
}
