/*
 * Exercises the type-model helpers of ViewHelpers on small hand-built types. Types are made from
 * class descriptors through type and arg, and type parameters through param with bounds supplied
 * by a lambda. The tests cover subtyping through supertypes, argument variance, stars, nullability
 * and flexible types, and the choice of a parameter's primary upper bound. They also cover
 * searching nested arguments for a type constructor, collecting reachable type parameters, and
 * rewriting types by nullability, projection kind, star substitution and annotations. Tests share
 * only the string and listOfString fixtures and build everything else themselves.
 */
package app.util2

import Pf.FlexibleType
import Pf.SimpleType
import Pf.TypeConstructor
import Pf.TypeProjection
import Pf.Variance
import af.ClassDescriptor
import af.TypeParameterDescriptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ViewHelpersTypesTest {
    /**
     * Non-nullable unless asked; the vararg projections become the type's arguments in order, so
     * one arg on List gives List of that argument.
     */
    private fun type(cls: Class<*>, vararg args: TypeProjection, nullable: Boolean = false) =
        SimpleType(TypeConstructor(ClassDescriptor(cls)), args.toList(), nullable)

    /**
     * Shorthand for a concrete argument such as the String in List<String>, nesting further
     * arguments inside it.
     */
    private fun arg(cls: Class<*>, vararg args: TypeProjection) = TypeProjection(type(cls, *args))
    /**
     * Bounds come from a lambda, so a bound can refer to the very parameter being created, as the
     * self-referential T in the satisfying-bound test does through lateinit.
     */
    private fun param(name: String, variance: Variance = Variance.INVARIANT, bounds: () -> List<SimpleType>) = TypeParameterDescriptor(name, variance, bounds)
    private val string = type(String::class.java)
    private val listOfString = type(List::class.java, arg(String::class.java))

    @Test
    fun builtInsGiveTheAnyTypeEveryTypeIsASubtypeOf() {
        // Any type serves as the entry point; non-null List<String> lies below anyType, while
        // nullableAnyType does not, so nullability alone decides the second check.
        val builtIns = ViewHelpers.getBuiltIns2(listOfString)
        assertTrue(ViewHelpers.isSubtypeOf(listOfString, builtIns.anyType))
        assertFalse(ViewHelpers.isSubtypeOf(builtIns.nullableAnyType, builtIns.anyType))
    }

    @Test
    fun primaryUpperBoundIsTheFirstClassBoundElseTheFirstBound() {
        val thread = type(Thread::class.java)
        val runnable = type(Runnable::class.java)
        val annotation = type(Deprecated::class.java)
        // Runnable and the annotation come first, yet Thread is returned: it is the first bound
        // whose descriptor is a class, and Number, another class listed later, is not reached.
        val classBound = param("T") { listOf(runnable, annotation, thread, type(Number::class.java)) }
        assertSame(thread, ViewHelpers.getPrimaryUpperBound(classBound))
        // An enum class counts as a class; a type parameter bound is no class.
        val state = type(Thread.State::class.java)
        val u = param("U") { listOf(runnable) }
        // U's default type comes first but is a type parameter, so the enum class Thread.State
        // wins.
        assertSame(state, ViewHelpers.getPrimaryUpperBound(param("E") { listOf(u.defaultType, state) }))
        // No class bound at all here, so the first bound, U's default type, is returned.
        assertEquals(u.defaultType, ViewHelpers.getPrimaryUpperBound(param("V") { listOf(u.defaultType, runnable) }))
        // Bounds read from a Java class: Enum<E extends Enum<E>>.
        val e = ClassDescriptor(Enum::class.java).declaredTypeParameters.single()
        // Equality, not sameness: the bound is read from the class declaration, so a freshly built
        // Enum<E> must compare equal to it.
        assertEquals(type(Enum::class.java, TypeProjection(e.defaultType)), ViewHelpers.getPrimaryUpperBound(e))
        // With no bounds there is no first element to fall back to, and the lookup throws rather
        // than returning null.
        assertTrue(runCatching { ViewHelpers.getPrimaryUpperBound(param("N") { emptyList() }) }
            .exceptionOrNull() is NoSuchElementException)
    }

    @Test
    fun satisfyingUpperBoundMustMentionTheParameterAndHaveTheTarget() {
        // lateinit lets T's bound lambda name T itself, giving the bound Comparable<T>.
        lateinit var t: TypeParameterDescriptor
        val comparable = TypeConstructor(ClassDescriptor(Comparable::class.java))
        val runnable = TypeConstructor(ClassDescriptor(Runnable::class.java))
        t = param("T") { listOf(type(Runnable::class.java), type(Comparable::class.java, TypeProjection(t.defaultType))) }
        // Comparable<T> both mentions T and has the Comparable constructor, so it satisfies the
        // target.
        assertTrue(ViewHelpers.hasSatisfyingUpperBound(t, comparable, null))
        // Runnable has the target constructor but no argument mentioning T, so no bound qualifies.
        assertFalse(ViewHelpers.hasSatisfyingUpperBound(t, runnable, null))
        // A null target accepts any bound that mentions T.
        assertTrue(ViewHelpers.hasSatisfyingUpperBound(t, null, null))
        // R's only bound never mentions R, so even without a target the answer is false.
        assertFalse(ViewHelpers.hasSatisfyingUpperBound(param("R") { listOf(type(Runnable::class.java)) }, null, null))
        // Bit 2 of the mask drops the target.
        assertTrue(ViewHelpers.hasSatisfyingUpperBound(t, runnable, 2))
        // Mask 0 keeps the Runnable target, giving the same false result as the null mask above.
        assertFalse(ViewHelpers.hasSatisfyingUpperBound(t, runnable, 0))
    }

    @Test
    fun subtypesFollowSupertypesArgumentsNullabilityAndBounds() {
        val charSequence = type(CharSequence::class.java)
        val number = type(Number::class.java)
        val arrayListOfString = type(ArrayList::class.java, arg(String::class.java))
        // ArrayList<String> reaches List<String> through its supertypes with the argument carried
        // over; a different argument (Integer) or the reverse direction fails.
        assertTrue(ViewHelpers.isSubtypeOf(arrayListOfString, listOfString))
        assertFalse(ViewHelpers.isSubtypeOf(arrayListOfString, type(List::class.java, arg(Int::class.javaObjectType))))
        assertFalse(ViewHelpers.isSubtypeOf(listOfString, arrayListOfString))
        // Variance of the arguments, and a star.
        assertFalse(ViewHelpers.isSubtypeOf(listOfString, type(List::class.java, TypeProjection(charSequence))))
        assertTrue(ViewHelpers.isSubtypeOf(listOfString, type(List::class.java, TypeProjection(charSequence, Variance.OUT_VARIANCE))))
        // An in projection reverses direction: Comparable<CharSequence> accepts any CharSequence,
        // Strings included, so it is a subtype of Comparable<in String>.
        assertTrue(ViewHelpers.isSubtypeOf(type(Comparable::class.java, TypeProjection(charSequence)),
            type(Comparable::class.java, TypeProjection(string, Variance.IN_VARIANCE))))
        // Passing List's own declared parameter to TypeProjection builds the star projection,
        // which any List<String> fits.
        assertTrue(ViewHelpers.isSubtypeOf(listOfString, type(List::class.java, TypeProjection(ClassDescriptor(List::class.java).declaredTypeParameters.single()))))
        // Nullability.
        assertFalse(ViewHelpers.isSubtypeOf(type(String::class.java, nullable = true), charSequence))
        assertTrue(ViewHelpers.isSubtypeOf(string, type(CharSequence::class.java, nullable = true)))
        // A type parameter through its bounds.
        val t = param("T") { listOf(number) }
        // T reaches Number only through its bound; Integer is below Number, not above it, so T is
        // not known to be an Integer.
        assertTrue(ViewHelpers.isSubtypeOf(t.defaultType, number))
        assertFalse(ViewHelpers.isSubtypeOf(t.defaultType, type(Int::class.javaObjectType)))
        // A flexible type is a subtype as its lower bound, a supertype as its upper bound.
        val flexible = FlexibleType(charSequence, type(CharSequence::class.java, nullable = true))
        assertTrue(ViewHelpers.isSubtypeOf(flexible, charSequence))
        // Only the nullable upper bound CharSequence? lets String? through; against the lower
        // bound alone this would fail as in the nullability check above.
        assertTrue(ViewHelpers.isSubtypeOf(type(String::class.java, nullable = true), flexible))
    }

    @Test
    fun typeConstructorIsFoundInNonStarArgumentsOfUnvisitedParameters() {
        val t = param("T") { listOf(type(Number::class.java)) }
        // T sits two levels down, inside List<Set<T>>, so the search must recurse through
        // arguments.
        val listOfSetOfT = type(List::class.java, arg(Set::class.java, TypeProjection(t.defaultType)))
        assertTrue(ViewHelpers.containsTypeConstructor(t.defaultType, t.defaultType.constructor, null))
        // An empty visited set skips no parameter, so the nested T is still found.
        assertTrue(ViewHelpers.containsTypeConstructor(listOfSetOfT, t.defaultType.constructor, emptySet()))
        // List<String> contains no T at any depth.
        assertFalse(ViewHelpers.containsTypeConstructor(listOfString, t.defaultType.constructor, null))
        // A star is not entered, though it reads as T.
        val s = param("S") { listOf(t.defaultType) }
        // TypeProjection(s) is a star projection for S, whose bound is T; the search does not
        // enter the star.
        assertFalse(ViewHelpers.containsTypeConstructor(type(List::class.java, TypeProjection(s)), t.defaultType.constructor, null))
        // Arguments of visited parameters are skipped.
        val listParameter = ClassDescriptor(List::class.java).declaredTypeParameters.single()
        // Marking List's declared parameter as visited skips the argument in that position, so
        // Set<T> is never searched.
        assertFalse(ViewHelpers.containsTypeConstructor(listOfSetOfT, t.defaultType.constructor, setOf(listParameter)))
    }

    @Test
    fun boundTypesCollectTheTypeParametersReachedFromTheTarget() {
        val u = param("U") { listOf(type(Runnable::class.java)) }
        val v = param("V") { listOf(u.defaultType) }
        val t = param("T") { listOf(type(Comparable::class.java, TypeProjection(u.defaultType))) }
        // LinkedHashSet keeps insertion order, which the list comparisons below rely on.
        val found = LinkedHashSet<Any?>()
        // Starting from the target itself, T is not added, yet U from T's bound Comparable<U> is,
        // so the target's bounds are followed.
        ViewHelpers.collectBoundTypes(t.defaultType, t.defaultType, found, null)
        assertEquals(listOf(u), found.toList())
        // The target itself, stars and parameters already found are skipped; arguments come in order.
        val map = type(Map::class.java, TypeProjection(v.defaultType), arg(List::class.java, TypeProjection(t.defaultType)))
        // In Pair<U, Map<V, List<T>>>, U is already present and not repeated, V is new and
        // appended after it, and T is the target and skipped.
        ViewHelpers.collectBoundTypes(type(Pair::class.java, TypeProjection(u.defaultType), TypeProjection(map)), t.defaultType, found, null)
        assertEquals(listOf(u, v), found.toList())
        // The first argument is a star for S and the second is the target T, so nothing is
        // collected.
        val star = type(Map::class.java, TypeProjection(param("S") { listOf(v.defaultType) }), TypeProjection(t.defaultType))
        val none = LinkedHashSet<Any?>()
        ViewHelpers.collectBoundTypes(star, t.defaultType, none, null)
        assertTrue(none.isEmpty())
        // Arguments of visited parameters are skipped.
        val mapKey = ClassDescriptor(Map::class.java).declaredTypeParameters.first()
        // Map's key parameter is marked visited, so V in key position is skipped and only U in
        // value position is added.
        ViewHelpers.collectBoundTypes(type(Map::class.java, TypeProjection(v.defaultType), TypeProjection(u.defaultType)), t.defaultType, none, setOf(mapKey))
        assertEquals(listOf(u), none.toList())
    }

    @Test
    fun nullableTypesMarkSimpleTypesAndBothFlexibleBounds() {
        val nullableString = type(String::class.java, nullable = true)
        // A non-null input yields an equal new nullable type; an already nullable one comes back
        // as the very same instance.
        assertEquals(nullableString, ViewHelpers.makeTypeNullable(string))
        assertSame(nullableString, ViewHelpers.makeTypeNullable(nullableString))
        val flexible = FlexibleType(string, type(CharSequence::class.java, nullable = true))
        // The lower bound String becomes String?, and the already nullable upper bound is kept as
        // given.
        assertEquals(FlexibleType(nullableString, flexible.upperBound), ViewHelpers.makeTypeNullable(flexible))
    }

    @Test
    fun projectionKindRepeatingTheParameterVarianceBecomesInvariant() {
        val out = param("T", Variance.OUT_VARIANCE) { emptyList() }
        // An out projection on an out parameter repeats the declared variance, so INVARIANT is
        // stored; an in projection on the same parameter conflicts with it and is kept as IN.
        assertEquals(Variance.INVARIANT, ViewHelpers.createTypeProjection(string, Variance.OUT_VARIANCE, out).projectionKind)
        assertEquals(Variance.IN_VARIANCE, ViewHelpers.createTypeProjection(string, Variance.IN_VARIANCE, out).projectionKind)
        // With no parameter to compare against, the requested kind stays and the given type
        // instance is reused.
        val kept = ViewHelpers.createTypeProjection(string, Variance.OUT_VARIANCE, null)
        assertEquals(TypeProjection(string, Variance.OUT_VARIANCE), kept)
        assertSame(string, kept.type)
    }

    @Test
    fun typeProjectionIsInvariantAndNoStar() {
        // asTypeProjection wraps the same type instance, invariant and not a star.
        val projection = ViewHelpers.asTypeProjection(listOfString)
        assertSame(listOfString, projection.type)
        assertEquals(Variance.INVARIANT, projection.projectionKind)
        assertFalse(projection.isStarProjection)
    }

    @Test
    fun substitutedParametersPutStarsInPlaceOfArguments() {
        // One Deprecated annotation is attached through the attributes, so the next checks can
        // show star substitution carries the attributes over.
        val tagged = listOfString.replaceAttributes(Pf.TypeFactory.replaceAnnotations(listOfString.attributes, bf.Annotations(listOf(Deprecated("x")))))
        val replaced = ViewHelpers.withSubstitutedParameters(tagged)
        // List<String> becomes List<*>: the single argument is replaced by a star.
        assertTrue(replaced.arguments.single().isStarProjection)
        assertEquals(tagged.attributes, replaced.attributes)
        // A type without parameters keeps its instance.
        assertSame(string, ViewHelpers.withSubstitutedParameters(string))
        // Each bound of a flexible type on its own.
        val mutable = type(ArrayList::class.java, arg(String::class.java), nullable = true)
        // Each bound is substituted separately; the upper bound keeps its nullability and its
        // ArrayList constructor.
        val flexible = ViewHelpers.withSubstitutedParameters(FlexibleType(listOfString, mutable)) as FlexibleType
        assertEquals(listOf(true, true), listOf(flexible.lowerBound, flexible.upperBound).map { it.arguments.single().isStarProjection })
        assertTrue(flexible.upperBound.nullable)
        assertEquals(TypeConstructor(ClassDescriptor(ArrayList::class.java)), flexible.upperBound.constructor)
    }

    @Test
    fun annotationsAreReplacedUnlessBothAreEmpty() {
        // Empty annotations on an unannotated type leave the same instance.
        assertSame(string, ViewHelpers.replaceAnnotations(string, bf.Annotations.EMPTY))
        val annotations = bf.Annotations(listOf(Deprecated("x")))
        val annotated = ViewHelpers.replaceAnnotations(string, annotations)
        assertEquals(annotations, annotated.annotations)
        // Replacing with empty annotations gives a type equal to the plain String, so annotations
        // are replaced, not merged.
        assertEquals(string, ViewHelpers.replaceAnnotations(annotated, bf.Annotations.EMPTY))
        // On a flexible type both bounds receive the new annotations.
        val flexible = ViewHelpers.replaceAnnotations(FlexibleType(string, type(String::class.java, nullable = true)), annotations) as FlexibleType
        assertEquals(listOf(annotations, annotations), listOf(flexible.lowerBound.annotations, flexible.upperBound.annotations))
    }
}
