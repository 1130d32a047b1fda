/*
 * Tests for a task class that can be built in several ways. It can wrap a runnable or callable
 * that runs later on a scheduler and completes a future. It can serve as a Maybe source that looks
 * up a cache entry. It can also record failed upload attempts in a local event store. The second
 * test seeds five event rows, runs the task over four ids, and then checks attempt counts, drop
 * counters per transport, and the next request time per backend.
 */
package app.dispatch

import android.database.DatabaseUtils
import androidx.test.core.app.ApplicationProvider
import app.cache.CacheLookup
import app.eventstore.LocalEventStore
import app.futures.FutureCompleter
import app.scheduling.DelegatingScheduler
import app.transport.TransportTarget
import io.reactivex.Maybe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class EventRetryTaskTest {
    @Test
    fun schedulesRunnablesAndCallablesAndLooksUpTheCache() {
        val scheduler = DelegatingScheduler(Executors.newSingleThreadExecutor(), Executors.newSingleThreadScheduledExecutor())
        val ran = FutureCompleter()
        var count = 0
        // After the 10 ms delay the runnable runs once and the future completes with null.
        EventRetryTask(scheduler, Runnable { count++ }, 10L, TimeUnit.MILLISECONDS, 1).scheduleOn(ran)
        assertNull(ran.get(5, TimeUnit.SECONDS))
        assertEquals(1, count)
        val called = FutureCompleter()
        EventRetryTask(scheduler, Callable { "done" }, 10L, TimeUnit.MILLISECONDS, 0).scheduleOn(called)
        assertEquals("done", called.get(5, TimeUnit.SECONDS))

        val cache = CacheLookup().apply { storage.put(String::class.java, "id", 7L, "hit") }
        // The lookup has to match class, key and number; with 8L nothing matches, the Maybe
        // completes empty, and blockingGet returns null.
        assertEquals("hit", Maybe.create(EventRetryTask(cache, String::class.java, "id", 7L, 2)).blockingGet())
        assertNull(Maybe.create(EventRetryTask(cache, String::class.java, "id", 8L, 2)).blockingGet())
    }

    @Test
    fun countsAttemptsAndDropsEventsAtTheLimit() {
        val store = LocalEventStore(ApplicationProvider.getApplicationContext(), null)
        val db = store.database()
        // This inserts rows with ids 1 to 5, each with its transport name and attempt count.
        listOf("t1" to 15, "t1" to 15, "t1" to 3, "t2" to 15, "t2" to 0).forEachIndexed { i, (t, n) ->
            db.execSQL("INSERT INTO events (_id, transport_name, num_attempts) VALUES (?, ?, ?)", arrayOf<Any>(i + 1, t, n))
        }
        // The clock is fixed at 1000 ms, so every request time below is derived from it.
        val uploader = EventUploader(store, object : EventUploader.Clock() { override val time = 1000L })
        EventRetryTask(uploader, listOf(1, 2, 3, 4), TransportTarget("b1"), 500L, 3).execute()
        fun q(sql: String) = DatabaseUtils.stringForQuery(db, sql, null)
        // Ids 1, 2 and 4 were at 15 attempts and are removed; id 3 goes from 3 to 4; id 5 was not
        // in the list and keeps 0.
        assertEquals("3:4,5:0", q("SELECT group_concat(_id || ':' || num_attempts) FROM events"))
        // t1 lost two rows (ids 1 and 2) and t2 lost one (id 4).
        assertEquals("t1=2,t2=1", q("SELECT group_concat(log_source || '=' || events_dropped_count) FROM log_event_dropped"))
        // The next request time is the clock plus the delay: 1000 + 500 = 1500.
        assertEquals("1500", q("SELECT next_request_ms FROM transport_contexts WHERE backend_name = 'b1'"))
        EventRetryTask(uploader, emptyList<Int>(), TransportTarget("b2"), 5L, 3).execute()
        // An empty id list still sets 1000 + 5 for its backend, but it leaves every event row as
        // it was.
        assertEquals("1005", q("SELECT next_request_ms FROM transport_contexts WHERE backend_name = 'b2'"))
        assertEquals("3:4,5:0", q("SELECT group_concat(_id || ':' || num_attempts) FROM events"))
    }
}
