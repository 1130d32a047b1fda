package app.util2

import Pf.F_2
import Pf.K_2
import Pf.T_2
import Pf.k0_2
import Pf.u_2
import af.W_2
import af.f_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ViewHelpersTypesTest {
    private fun type(cls: Class<*>, vararg args: K_2, nullable: Boolean = false) =
        F_2(T_2(f_2(cls)), args.toList(), nullable)

    private fun arg(cls: Class<*>, vararg args: K_2) = K_2(type(cls, *args))
    private fun param(name: String, variance: k0_2 = k0_2.INVARIANT, bounds: () -> List<F_2>) = W_2(name, variance, bounds)
    private val string = type(String::class.java)
    private val listOfString = type(List::class.java, arg(String::class.java))

    @Test
    fun builtInsGiveTheAnyTypeEveryTypeIsASubtypeOf() {
        val builtIns = ViewHelpers.getBuiltIns2(listOfString)
        assertTrue(ViewHelpers.isSubtypeOf(listOfString, builtIns.anyType))
        assertFalse(ViewHelpers.isSubtypeOf(builtIns.nullableAnyType, builtIns.anyType))
    }

    @Test
    fun primaryUpperBoundIsTheFirstClassBoundElseTheFirstBound() {
        val thread = type(Thread::class.java)
        val runnable = type(Runnable::class.java)
        val annotation = type(Deprecated::class.java)
        val classBound = param("T") { listOf(runnable, annotation, thread, type(Number::class.java)) }
        assertSame(thread, ViewHelpers.getPrimaryUpperBound(classBound))
        // An enum class counts as a class; a type parameter bound is no class.
        val state = type(Thread.State::class.java)
        val u = param("U") { listOf(runnable) }
        assertSame(state, ViewHelpers.getPrimaryUpperBound(param("E") { listOf(u.o(), state) }))
        assertEquals(u.o(), ViewHelpers.getPrimaryUpperBound(param("V") { listOf(u.o(), runnable) }))
        // Bounds read from a Java class: Enum<E extends Enum<E>>.
        val e = f_2(Enum::class.java).r().single()
        assertEquals(type(Enum::class.java, K_2(e.o())), ViewHelpers.getPrimaryUpperBound(e))
        assertTrue(runCatching { ViewHelpers.getPrimaryUpperBound(param("N") { emptyList() }) }
            .exceptionOrNull() is NoSuchElementException)
    }

    @Test
    fun satisfyingUpperBoundMustMentionTheParameterAndHaveTheTarget() {
        lateinit var t: W_2
        val comparable = T_2(f_2(Comparable::class.java))
        val runnable = T_2(f_2(Runnable::class.java))
        t = param("T") { listOf(type(Runnable::class.java), type(Comparable::class.java, K_2(t.o()))) }
        assertTrue(ViewHelpers.hasSatisfyingUpperBound(t, comparable, null))
        assertFalse(ViewHelpers.hasSatisfyingUpperBound(t, runnable, null))
        assertTrue(ViewHelpers.hasSatisfyingUpperBound(t, null, null))
        assertFalse(ViewHelpers.hasSatisfyingUpperBound(param("R") { listOf(type(Runnable::class.java)) }, null, null))
        // Bit 2 of the mask drops the target.
        assertTrue(ViewHelpers.hasSatisfyingUpperBound(t, runnable, 2))
        assertFalse(ViewHelpers.hasSatisfyingUpperBound(t, runnable, 0))
    }

    @Test
    fun subtypesFollowSupertypesArgumentsNullabilityAndBounds() {
        val charSequence = type(CharSequence::class.java)
        val number = type(Number::class.java)
        val arrayListOfString = type(ArrayList::class.java, arg(String::class.java))
        assertTrue(ViewHelpers.isSubtypeOf(arrayListOfString, listOfString))
        assertFalse(ViewHelpers.isSubtypeOf(arrayListOfString, type(List::class.java, arg(Int::class.javaObjectType))))
        assertFalse(ViewHelpers.isSubtypeOf(listOfString, arrayListOfString))
        // Variance of the arguments, and a star.
        assertFalse(ViewHelpers.isSubtypeOf(listOfString, type(List::class.java, K_2(charSequence))))
        assertTrue(ViewHelpers.isSubtypeOf(listOfString, type(List::class.java, K_2(charSequence, k0_2.OUT_VARIANCE))))
        assertTrue(ViewHelpers.isSubtypeOf(type(Comparable::class.java, K_2(charSequence)),
            type(Comparable::class.java, K_2(string, k0_2.IN_VARIANCE))))
        assertTrue(ViewHelpers.isSubtypeOf(listOfString, type(List::class.java, K_2(f_2(List::class.java).r().single()))))
        // Nullability.
        assertFalse(ViewHelpers.isSubtypeOf(type(String::class.java, nullable = true), charSequence))
        assertTrue(ViewHelpers.isSubtypeOf(string, type(CharSequence::class.java, nullable = true)))
        // A type parameter through its bounds.
        val t = param("T") { listOf(number) }
        assertTrue(ViewHelpers.isSubtypeOf(t.o(), number))
        assertFalse(ViewHelpers.isSubtypeOf(t.o(), type(Int::class.javaObjectType)))
        // A flexible type is a subtype as its lower bound, a supertype as its upper bound.
        val flexible = u_2(charSequence, type(CharSequence::class.java, nullable = true))
        assertTrue(ViewHelpers.isSubtypeOf(flexible, charSequence))
        assertTrue(ViewHelpers.isSubtypeOf(type(String::class.java, nullable = true), flexible))
    }

    @Test
    fun typeConstructorIsFoundInNonStarArgumentsOfUnvisitedParameters() {
        val t = param("T") { listOf(type(Number::class.java)) }
        val listOfSetOfT = type(List::class.java, arg(Set::class.java, K_2(t.o())))
        assertTrue(ViewHelpers.containsTypeConstructor(t.o(), t.o().p(), null))
        assertTrue(ViewHelpers.containsTypeConstructor(listOfSetOfT, t.o().p(), emptySet()))
        assertFalse(ViewHelpers.containsTypeConstructor(listOfString, t.o().p(), null))
        // A star is not entered, though it reads as T.
        val s = param("S") { listOf(t.o()) }
        assertFalse(ViewHelpers.containsTypeConstructor(type(List::class.java, K_2(s)), t.o().p(), null))
        // Arguments of visited parameters are skipped.
        val listParameter = f_2(List::class.java).r().single()
        assertFalse(ViewHelpers.containsTypeConstructor(listOfSetOfT, t.o().p(), setOf(listParameter)))
    }

    @Test
    fun boundTypesCollectTheTypeParametersReachedFromTheTarget() {
        val u = param("U") { listOf(type(Runnable::class.java)) }
        val v = param("V") { listOf(u.o()) }
        val t = param("T") { listOf(type(Comparable::class.java, K_2(u.o()))) }
        val found = LinkedHashSet<Any?>()
        ViewHelpers.collectBoundTypes(t.o(), t.o(), found, null)
        assertEquals(listOf(u), found.toList())
        // The target itself, stars and parameters already found are skipped; arguments come in order.
        val map = type(Map::class.java, K_2(v.o()), arg(List::class.java, K_2(t.o())))
        ViewHelpers.collectBoundTypes(type(Pair::class.java, K_2(u.o()), K_2(map)), t.o(), found, null)
        assertEquals(listOf(u, v), found.toList())
        val star = type(Map::class.java, K_2(param("S") { listOf(v.o()) }), K_2(t.o()))
        val none = LinkedHashSet<Any?>()
        ViewHelpers.collectBoundTypes(star, t.o(), none, null)
        assertTrue(none.isEmpty())
        // Arguments of visited parameters are skipped.
        val mapKey = f_2(Map::class.java).r().first()
        ViewHelpers.collectBoundTypes(type(Map::class.java, K_2(v.o()), K_2(u.o())), t.o(), none, setOf(mapKey))
        assertEquals(listOf(u), none.toList())
    }

    @Test
    fun nullableTypesMarkSimpleTypesAndBothFlexibleBounds() {
        val nullableString = type(String::class.java, nullable = true)
        assertEquals(nullableString, ViewHelpers.makeTypeNullable(string))
        assertSame(nullableString, ViewHelpers.makeTypeNullable(nullableString))
        val flexible = u_2(string, type(CharSequence::class.java, nullable = true))
        assertEquals(u_2(nullableString, flexible.c), ViewHelpers.makeTypeNullable(flexible))
    }

    @Test
    fun projectionKindRepeatingTheParameterVarianceBecomesInvariant() {
        val out = param("T", k0_2.OUT_VARIANCE) { emptyList() }
        assertEquals(k0_2.INVARIANT, ViewHelpers.createTypeProjection(string, k0_2.OUT_VARIANCE, out).variance)
        assertEquals(k0_2.IN_VARIANCE, ViewHelpers.createTypeProjection(string, k0_2.IN_VARIANCE, out).variance)
        val kept = ViewHelpers.createTypeProjection(string, k0_2.OUT_VARIANCE, null)
        assertEquals(K_2(string, k0_2.OUT_VARIANCE), kept)
        assertSame(string, kept.b())
    }

    @Test
    fun typeProjectionIsInvariantAndNoStar() {
        val projection = ViewHelpers.asTypeProjection(listOfString)
        assertSame(listOfString, projection.b())
        assertEquals(k0_2.INVARIANT, projection.variance)
        assertFalse(projection.c())
    }

    @Test
    fun substitutedParametersPutStarsInPlaceOfArguments() {
        val tagged = listOfString.y(Pf.c_2.s(listOfString.n(), bf.h(listOf(Deprecated("x")))))
        val replaced = ViewHelpers.withSubstitutedParameters(tagged)
        assertTrue(replaced.m().single().c())
        assertEquals(tagged.n(), replaced.n())
        // A type without parameters keeps its instance.
        assertSame(string, ViewHelpers.withSubstitutedParameters(string))
        // Each bound of a flexible type on its own.
        val mutable = type(ArrayList::class.java, arg(String::class.java), nullable = true)
        val flexible = ViewHelpers.withSubstitutedParameters(u_2(listOfString, mutable)) as u_2
        assertEquals(listOf(true, true), listOf(flexible.b, flexible.c).map { it.m().single().c() })
        assertTrue(flexible.c.nullable)
        assertEquals(T_2(f_2(ArrayList::class.java)), flexible.c.p())
    }

    @Test
    fun annotationsAreReplacedUnlessBothAreEmpty() {
        assertSame(string, ViewHelpers.replaceAnnotations(string, bf.h.EMPTY))
        val annotations = bf.h(listOf(Deprecated("x")))
        val annotated = ViewHelpers.replaceAnnotations(string, annotations)
        assertEquals(annotations, annotated.annotations)
        assertEquals(string, ViewHelpers.replaceAnnotations(annotated, bf.h.EMPTY))
        val flexible = ViewHelpers.replaceAnnotations(u_2(string, type(String::class.java, nullable = true)), annotations) as u_2
        assertEquals(listOf(annotations, annotations), listOf(flexible.b.annotations, flexible.c.annotations))
    }
}
