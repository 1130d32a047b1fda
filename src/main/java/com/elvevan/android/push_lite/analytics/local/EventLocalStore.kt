package com.elvevan.android.push_lite.analytics.local

import com.elvevan.android.push_lite.analytics.data.events.AnalyticsEvent

/** Events waiting until the server's settings allow sending them. */
interface EventLocalStore {
    fun saveEvent(event: AnalyticsEvent)
    fun getAndRemoveSavedEvents(): List<AnalyticsEvent>?
}
