/*
 * Persists analytics events through the mapper. saveEvent appends one serialised string to a JSON
 * array kept under a single preferences key. getAndRemoveSavedEvents reads the whole array, clears
 * the key and maps each entry back.
 */
package com.elvevan.android.push_lite.analytics.local

import android.content.Context
import com.elvevan.android.push_lite.analytics.data.events.AnalyticsEvent
import com.elvevan.android.push_lite.repo.push.local.saveString
import org.json.JSONArray

/** Keeps the serialised events as a JSON array of strings in their own preferences file. */
class EventLocalStoreDefault(
    context: Context,
    private val eventLocalMapper: EventLocalMapper,
) : EventLocalStore {
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Synchronized so that concurrent calls on this instance do not interleave their read and
     * write and lose an appended event.
     */
    @Synchronized
    override fun saveEvent(event: AnalyticsEvent) {
        // An event that the mapper cannot serialise is dropped without a trace.
        val serialized = eventLocalMapper.toSerializedString(event) ?: return
        val events = read().put(serialized)
        preferences.saveString(KEY_EVENTS, events.toString())
    }

    @Synchronized
    override fun getAndRemoveSavedEvents(): List<AnalyticsEvent>? {
        val events = read()
        // An absent or empty array yields null rather than an empty list.
        if (events.length() == 0) return null
        preferences.edit().remove(KEY_EVENTS).apply()
        // Entries that the mapper cannot parse are skipped, so the list can be shorter than the
        // stored array, and those entries are already removed.
        return (0 until events.length()).mapNotNull { eventLocalMapper.fromSerializedString(events.getString(it)) }
    }

    /**
     * A missing key reads as an empty array.
     */
    private fun read(): JSONArray = preferences.getString(KEY_EVENTS, null)?.let(::JSONArray) ?: JSONArray()

    private companion object {
        const val PREFERENCES_NAME = "pushLiteAnalyticsEvents"
        const val KEY_EVENTS = "events"
    }
}
