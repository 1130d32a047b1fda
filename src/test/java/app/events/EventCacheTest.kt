/*
 * Tests for a file-based event cache built on a session file store. Static helpers read and write
 * text files and delete files. The cache lists files across the open, finalized and native session
 * directories and lists session ids. Persisting an event writes one JSON file under the session's
 * directory and keeps at most the configured number of events.
 */
package app.events

import app.util2.SessionEvent
import files.FileProvider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import sessiondata.SessionSettings
import settings.SettingsProvider
import java.io.File

class EventCacheTest {
    @get:Rule val tmp = TemporaryFolder()

    /**
     * The number given here becomes the session settings' maximum, which limits how many events a
     * session keeps.
     */
    private fun cache(max: Int): EventCache {
        val root = tmp.root
        return EventCache(SessionFileStore(root), SettingsProvider(SettingsProvider.Settings(SessionSettings(max))), FileProvider(root))
    }

    @Test
    fun readsWritesListsAndDeletesFiles() {
        val cache = cache(8)
        val store = cache.fileStore
        val a = File(store.openSessionDir as File, "a")
        val b = File(store.finalizedSessionDir as File, "b")
        val n = File(store.nativeSessionDir as File, "n")
        EventCache.writeFile(a, "old text")
        // The second write replaces the first, and non-ASCII text reads back unchanged.
        EventCache.writeFile(a, "été")
        EventCache.writeFile(b, "")
        EventCache.writeFile(n, "x")
        assertEquals("été", EventCache.readFile(a))
        assertEquals("", EventCache.readFile(b))
        // Files are listed finalized first, then open, then native.
        assertEquals(listOf("b", "a", "n"), cache.listAllFiles().map { it.name })
        File(store.sessionDir as File, "s1").mkdirs()
        File(store.sessionDir as File, "s2").mkdirs()
        // Session ids come back in reverse name order.
        assertEquals(listOf("s2", "s1"), cache.listSessionIds().toList())
        EventCache.deleteFiles(listOf(a, b))
        assertEquals(listOf("n"), cache.listAllFiles().map { it.name })
    }

    @Test
    fun persistsEventsAndPrunesTheOldest() {
        val cache = cache(2)
        // Only the last event is flagged, and its file name gets a trailing underscore.
        for (i in 0 until 4) cache.persistEvent(SessionEvent(i.toLong(), "crash", "d$i"), "s1", i == 3)
        val files = File(cache.fileStore.sessionDir as File, "s1").listFiles()!!.map { it.name }.sorted()
        // With a maximum of 2, only events 2 and 3 remain; each file is named "event" plus the
        // timestamp padded to ten digits.
        assertEquals(listOf("event0000000002", "event0000000003_"), files)
        val json = JSONObject(EventCache.readFile(File(cache.fileStore.sessionDir as File, "s1/event0000000003_")))
        assertEquals(3L, json.getLong("timestamp"))
        assertEquals("d3", json.getString("details"))
        assertFalse(File(cache.fileStore.sessionDir as File, "s1/event0000000000").exists())
    }
}
