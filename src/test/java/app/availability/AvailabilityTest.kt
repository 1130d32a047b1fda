/*
 * Checks two small helpers under Robolectric. The first is a store filter that looks at a
 * preferences snapshot and reports true while any of its allowed keys is absent, and false once
 * all of them are present. The second is a context function that yields an empty list for any
 * context.
 */
package app.availability

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.preferencesOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AvailabilityTest {
    /**
     * Builds a preferences snapshot in which each given name is a boolean key set to true; called
     * with no names, it returns an empty snapshot.
     */
    private fun snapshot(vararg names: String) =
        preferencesOf(*names.map { booleanPreferencesKey(it) to true }.toTypedArray())

    @Test
    fun migrationRunsWhileAnAllowedPackageIsMissing() = runBlocking {
        val filter = AvailableStoreFilter(setOf("store.one", "store.two"))
        assertTrue(filter(snapshot("store.one")))
        // Extra keys make no difference: both allowed keys are present, so the filter answers
        // false.
        assertFalse(filter(snapshot("store.one", "store.two", "other")))
        assertTrue(AvailableStoreFilter(MigrationKeys.ALL_KEYS)(snapshot()))
    }

    @Test
    fun emptyListForAnyContext() {
        assertEquals(emptyList<String>(), EmptyListContextFunction(RuntimeEnvironment.getApplication()))
    }
}
