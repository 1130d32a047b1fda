/*
 * Checks that LambdaHolder runs its block on each action() call and that two holders of the same
 * block are not equal.
 */
package lambdas

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class LambdaHolderTest {
    @Test
    fun holdsAndRunsItsBlock() {
        var runs = 0
        val block = { runs++; Unit }
        val holder = LambdaHolder(block)
        holder.action()
        holder.action()
        assertEquals(2, runs)
        assertNotEquals(holder, LambdaHolder(block))
    }
}
