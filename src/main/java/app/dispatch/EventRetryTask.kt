/*
 * Schedules delayed work, looks up a cached entry for an RxJava Maybe, and ages retried events,
 * depending on which interface method is called. The same five fields are reused on every path,
 * and each method casts them to the types it needs. As a result, the object must be built with
 * values that match the method that will later run on it. scheduleOn reads mode to pick a Runnable
 * or a Callable wrapper, subscribe reads source, runnable, unit and delay as lookup arguments, and
 * execute reads them as uploader, event ids, transport target and delay.
 */
package app.dispatch

import app.cache.CacheLookup
import app.eventstore.LocalEventStore
import app.eventstore.NextRequestEntry
import app.events.DropReason
import app.futures.FutureCompleter
import app.scheduling.CompletingRunnable
import app.scheduling.DelegatingScheduler
import app.scheduling.FutureResolver
import app.sync.GuardedWork
import app.tasks.CallableTask
import app.transport.TransportTarget
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeOnSubscribe
import java.util.concurrent.Callable
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * The fields are untyped, so a construction that does not match the called method fails with a
 * ClassCastException only when that method runs.
 */
class EventRetryTask(
    val source: Any?,
    val runnable: Any?,
    val unit: Any?,
    val delay: Long,
    val mode: Int,
) : GuardedWork, FutureResolver, MaybeOnSubscribe<Any> {

    /**
     * Takes delay before unit and forwards them in the primary constructor's unit-then-delay
     * order.
     */
    constructor(
        scheduler: DelegatingScheduler,
        runnable: Any?,
        delay: Long,
        unit: TimeUnit,
        mode: Int,
    ) : this(scheduler, runnable, unit, delay, mode)

    override fun scheduleOn(completer: FutureCompleter): ScheduledFuture<*> {
        // Mode 1 wraps a Runnable in CompletingRunnable, and any other mode treats runnable as a
        // Callable wrapped in CallableTask. Both schedule on the scheduler's own executor and
        // return its ScheduledFuture.
        return when (mode) {
            1 -> {
                val scheduler = source as DelegatingScheduler
                scheduler.executor.schedule(
                    CompletingRunnable(scheduler, runnable as Runnable, completer, 1),
                    delay,
                    unit as TimeUnit,
                )
            }

            else -> {
                val scheduler = source as DelegatingScheduler
                scheduler.executor.schedule(
                    CallableTask(scheduler, runnable as Callable<*>, completer, 6),
                    delay,
                    unit as TimeUnit,
                )
            }
        }
    }

    override fun subscribe(emitter: MaybeEmitter<Any>) {
        // Queries with runnable as a Class, unit as a String and delay as a long. A null result
        // completes the Maybe empty instead of emitting.
        val result = (source as CacheLookup).storage.find(
            runnable as Class<*>,
            unit as String,
            delay,
        )
        if (result == null) {
            emitter.onComplete()
        } else {
            emitter.onSuccess(result)
        }
    }

    // Counts another attempt for the given events, drops those that reached the retry
    // limit and records when the next request is due.
    override fun execute(): Any? {
        val uploader = source as EventUploader
        val eventStore = uploader.eventStore as LocalEventStore
        val itemIds = runnable as Iterable<*>
        // With no ids, the database is untouched, but the next request is still recorded below.
        if (itemIds.iterator().hasNext()) {
            val updateStatement =
                "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in " + LocalEventStore.toIdList(itemIds)
            val db = eventStore.database()
            // The increment, the drop counting and the delete commit together. If any step throws,
            // setTransactionSuccessful is skipped and endTransaction rolls everything back.
            db.beginTransaction()
            try {
                db.compileStatement(updateStatement).execute()
                // Drops are counted per transport before the rows are deleted. This threshold of
                // 16 must match the DELETE below, or the recorded counts will not equal the
                // removed rows.
                val cursor = db.rawQuery(
                    "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name",
                    null,
                )
                try {
                    // Each row is one transport with its number of events at the limit. For
                    // example, three "x" rows at 16 attempts yield recordDroppedEvents(3,
                    // MAX_RETRIES_REACHED, "x"). The query covers the whole table, not only the
                    // given ids.
                    while (true) {
                        if (!cursor.moveToNext()) {
                            break
                        }
                        eventStore.recordDroppedEvents(
                            cursor.getInt(0),
                            DropReason.MAX_RETRIES_REACHED,
                            cursor.getString(1),
                        )
                    }
                } finally {
                    // Closed before the DELETE, and even when recording throws.
                    cursor.close()
                }
                db.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
        // Due time is the clock's current time plus delay, in the clock's units. Here unit holds
        // the TransportTarget.
        eventStore.recordNextRequest(NextRequestEntry(uploader.clock.time + delay, unit as TransportTarget))
        return null
    }
}
