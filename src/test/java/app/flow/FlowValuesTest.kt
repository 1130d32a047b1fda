/*
 * Tests three small flow types. CombinedFlow collects several flows and emits the latest value of
 * each, as a list for variant 0 or an array for variant 1. ConstraintsNotMet is a value carrying a
 * reason code, and ConstraintsCallback receives it with a task. NetworkState holds four
 * connectivity flags.
 */
package app.flow

import app.enums.ConstrainedTask
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class FlowValuesTest {
    private fun combined(variant: Int, vararg flows: Flow<Any?>): List<Any?> = runBlocking {
        val out = mutableListOf<Any?>()
        // The variant picks the shape of each emission, and the helper gathers every emission in
        // order so the tests can check the last or the only one.
        val flow = CombinedFlow(arrayOf(*flows), variant) as Flow<Any?>
        flow.collect(FlowCollector { out += it })
        out
    }

    @Test
    fun combinedFlowGivesLatestOfEveryFlow() {
        // once both have a value, each new value of either gives the latest pair
        val lists = combined(0, flowOf("a"), flowOf(1, 2))
        // Only the last combination is checked, and whether ["a", 1] appears before it is not
        // asserted.
        assertEquals(listOf("a", 2), lists.last())
        val arrays = combined(1, flowOf("x"), flowOf("y"))
        // With one value in each flow there is exactly one combination, so single() throws if
        // anything else is emitted.
        assertArrayEquals(arrayOf<Any?>("x", "y"), arrays.single() as Array<*>)
    }

    @Test
    fun constraintsNotMetIsAValueWithItsReason() {
        assertEquals(ConstraintsNotMet(3), ConstraintsNotMet(3))
        assertNotEquals(ConstraintsNotMet(3), ConstraintsNotMet(4))
        assertEquals("ConstraintsNotMet(reason=3)", ConstraintsNotMet(3).toString())
        val seen = mutableListOf<Pair<String, ConstraintsState>>()
        val callback = ConstraintsCallback { task, state -> seen += task.id to state }
        callback.onStateChanged(object : ConstrainedTask { override val id = "sync" }, ConstraintsNotMet(3))
        assertEquals(listOf("sync" to ConstraintsNotMet(3)), seen)
    }

    @Test
    fun networkStateKeepsEachFlagInItsField() {
        val state = NetworkState(true, false, true, false)
        assertEquals(listOf(true, false, true, false), listOf(state.isConnected, state.isValidated, state.isMetered, state.isNotRoaming))
        assertEquals(NetworkState(true, false, true, false), state)
        assertNotEquals(NetworkState(true, true, false, false), state)
        // The hash is pinned to an exact number, so any change to how the flags are hashed makes
        // this assertion fail.
        assertEquals(30784, NetworkState(true, true, true, true).hashCode())
        assertEquals("NetworkState(isConnected=true, isValidated=false, isMetered=true, isNotRoaming=false)", state.toString())
    }
}
