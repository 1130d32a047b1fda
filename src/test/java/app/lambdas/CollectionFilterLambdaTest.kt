/*
 * Checks two kinds of CollectionFilterLambda. Kind 0 keeps only allowed elements and returns
 * whether the list changed, so a second call gives false. Kind 3 tests whether one element is
 * allowed.
 */
package app.lambdas

import org.junit.Assert.assertEquals
import org.junit.Test

class CollectionFilterLambdaTest {
    @Test
    fun retainsOnlyListedElementsAndTestsMembership() {
        val allowed = setOf("a", "c")
        val list = mutableListOf("a", "b", "c", "d")
        assertEquals(true, CollectionFilterLambda(0, allowed).invoke(list))
        assertEquals(listOf("a", "c"), list)
        assertEquals(false, CollectionFilterLambda(0, allowed).invoke(list))

        val member = CollectionFilterLambda(3, allowed)
        assertEquals(listOf("a", "c"), listOf("a", "b", "c", "d").filter { member.invoke(it) as Boolean })
    }
}
