package app.availability

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.PreferencesSnapshot

@RunWith(RobolectricTestRunner::class)
class AvailabilityTest {
    private fun snapshot(vararg names: String) =
        PreferencesSnapshot(names.associate { PreferencesSnapshot.Key(it) to true })

    @Test
    fun migrationRunsWhileAnAllowedPackageIsMissing() = runBlocking {
        val filter = AvailableStoreFilter(setOf("store.one", "store.two"))
        assertTrue(filter(snapshot("store.one")))
        assertFalse(filter(snapshot("store.one", "store.two", "other")))
        assertTrue(AvailableStoreFilter(MigrationKeys.ALL_KEYS)(snapshot()))
    }

    @Test
    fun emptyListForAnyContext() {
        assertEquals(emptyList<String>(), EmptyListContextFunction(RuntimeEnvironment.getApplication()))
    }
}
