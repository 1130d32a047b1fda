package app.eventstore

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.events.DropReason

/**
 * The events waiting to be sent, in an SQLite database, with the count of dropped events per
 * transport and reason, and when each backend may be asked next.
 */
class LocalEventStore(context: Context, name: String?) :
    SQLiteOpenHelper(context, name, null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, transport_name TEXT NOT NULL, num_attempts INTEGER NOT NULL DEFAULT 0, payload BLOB)")
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL, events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))")
        db.execSQL("CREATE TABLE transport_contexts (backend_name TEXT PRIMARY KEY, next_request_ms INTEGER NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    fun database(): SQLiteDatabase = writableDatabase

    /** Adds count to the events dropped for the reason from that transport. */
    fun recordDroppedEvents(count: Int, reason: DropReason, transportName: String) {
        val db = database()
        val args = arrayOf(transportName, reason.ordinal.toString())
        db.execSQL(
            "INSERT OR IGNORE INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, 0)",
            args,
        )
        db.execSQL(
            "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
            arrayOf(count.toString(), transportName, reason.ordinal.toString()),
        )
    }

    /** Records when the next request to the entry's backend is due. */
    fun recordNextRequest(entry: NextRequestEntry) {
        val values = ContentValues()
        values.put("backend_name", entry.target.backendName)
        values.put("next_request_ms", entry.time)
        database().insertWithOnConflict("transport_contexts", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    companion object {
        /** The ids as an SQL list, such as "(1, 2)". */
        @JvmStatic
        fun toIdList(ids: Iterable<*>): String = ids.joinToString(", ", "(", ")")
    }
}
