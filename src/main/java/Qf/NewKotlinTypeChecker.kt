/*
 * Decides subtyping by recursion. isSubtypeOf narrows both sides to simple types, isSubtype climbs
 * from the subtype's classifier, and argumentsFit compares the arguments of matching constructors
 * by calling isSubtypeOf on each pair. Before each step up to a supertype, substitute carries the
 * class's arguments into that supertype. The checker keeps no state between calls, and Default is
 * its only instance.
 */
package Qf

import Pf.FlexibleType
import Pf.KotlinType
import Pf.SimpleType
import Pf.TypeProjection
import Pf.Variance

/**
 * The subtype check [isSubtypeOf]: nullability, the classifier through its supertypes (a type parameter
 * through its bounds), then the arguments by variance. A flexible subtype counts as its lower bound,
 * a flexible supertype as its upper bound.
 */
class NewKotlinTypeChecker private constructor() {
    fun isSubtypeOf(subType: KotlinType, superType: KotlinType): Boolean = isSubtype(lower(subType), upper(superType))

    private fun lower(type: KotlinType): SimpleType = when (val unwrapped = type.unwrap()) {
        is SimpleType -> unwrapped
        is FlexibleType -> unwrapped.lowerBound
    }

    private fun upper(type: KotlinType): SimpleType = when (val unwrapped = type.unwrap()) {
        is SimpleType -> unwrapped
        is FlexibleType -> unwrapped.upperBound
    }

    private fun isSubtype(sub: SimpleType, sup: SimpleType): Boolean {
        // A nullable subtype never fits a non-null supertype, whatever its classifier, so T?
        // against Any fails here.
        if (sub.nullable && !sup.nullable) return false
        // With the same constructor only the arguments are left to compare, so List<String>
        // against List<Any> goes to argumentsFit.
        if (sub.constructor == sup.constructor) return argumentsFit(sub, sup)
        // A type parameter passes if any of its bounds does. A class passes outright against Any;
        // otherwise its parameters are mapped to this type's arguments and each supertype is tried
        // against a nullable target, because nullability was settled above.
        return when (val classifier = sub.constructor.declarationDescriptor) {
            is af.TypeParameterDescriptor -> classifier.upperBounds.any {
                // Each bound takes the parameter's own nullability, so T? with bound Any is
                // checked as Any?.
                isSubtype(Pf.TypeUtils.makeNullableAsSpecified(lower(it), sub.nullable) as SimpleType, sup)
            }
            is af.ClassDescriptor -> sup.constructor == sub.constructor.builtIns.anyType.constructor ||
                classifier.declaredTypeParameters.zip(sub.arguments).toMap().let { arguments ->
                    classifier.supertypes().any { isSubtype(substitute(it, arguments), sup.copy(nullable = true)) }
                }
            else -> false
        }
    }

    /** Each argument of [sup] takes the matching one of [sub] as its variance allows; a star takes any. */
    private fun argumentsFit(sub: SimpleType, sup: SimpleType): Boolean {
        val parameters = sup.constructor.parameters
        // zip stops at the shorter list, so extra arguments on either side are not compared.
        return sub.arguments.zip(sup.arguments).withIndex().all { (index, pair) ->
            val (subArgument, supArgument) = pair
            // An argument beyond the declared parameters counts as invariant.
            val declared = parameters.getOrNull(index)?.variance ?: Variance.INVARIANT
            when {
                // A star on the supertype side accepts any argument, even a star; a star on the
                // subtype side alone never fits.
                supArgument.isStarProjection -> true
                subArgument.isStarProjection -> false
                else -> when (effective(supArgument, declared)) {
                    // Box<out String> fits Box<out Any> because String is a subtype of Any; an in
                    // argument on the subtype side fails.
                    Variance.OUT_VARIANCE -> effective(subArgument, declared) != Variance.IN_VARIANCE &&
                        isSubtypeOf(subArgument.type, supArgument.type)
                    // The check flips here, so Comparable<in Any> fits Comparable<in String>.
                    Variance.IN_VARIANCE -> effective(subArgument, declared) != Variance.OUT_VARIANCE &&
                        isSubtypeOf(supArgument.type, subArgument.type)
                    // Both directions must hold, so the two argument types must each be a subtype
                    // of the other.
                    Variance.INVARIANT -> effective(subArgument, declared) == Variance.INVARIANT &&
                        isSubtypeOf(subArgument.type, supArgument.type) && isSubtypeOf(supArgument.type, subArgument.type)
                }
            }
        }
    }

    /**
     * An argument without its own projection takes the declared variance, so a plain argument for
     * an out parameter acts as out.
     */
    private fun effective(argument: TypeProjection, declared: Variance): Variance =
        if (argument.projectionKind == Variance.INVARIANT) declared else argument.projectionKind

    /** [type] with each type parameter of [arguments] replaced by its argument. */
    private fun substitute(type: SimpleType, arguments: Map<af.TypeParameterDescriptor, TypeProjection>): SimpleType {
        // When the type is itself a mapped parameter, it becomes the argument's lower bound with
        // the type's nullability: T? with T := String gives String?.
        val replacement = arguments[type.constructor.declarationDescriptor]
        if (replacement != null) return Pf.TypeUtils.makeNullableAsSpecified(lower(replacement.type), type.nullable) as SimpleType
        return type.copy(arguments = type.arguments.map { argument ->
            val own = if (argument.isStarProjection) null else arguments[argument.type.constructor.declarationDescriptor]
            when {
                argument.isStarProjection -> argument
                // An invariant, non-null parameter argument takes the mapped projection whole,
                // with its kind and star. A nullable or projected one is substituted instead, so
                // its own nullability and projection kind are kept.
                own != null && argument.projectionKind == Variance.INVARIANT && !lower(argument.type).nullable -> own
                else -> TypeProjection(substitute(lower(argument.type), arguments), argument.projectionKind)
            }
        })
    }

    /**
     * The private constructor leaves Default as the only instance.
     */
    companion object {
        /** The one subtype checker. */
        @JvmField
        val Default = NewKotlinTypeChecker()
    }
}
