package com.elvevan.android.push_lite.analytics.local

import com.elvevan.android.push_lite.analytics.data.events.AnalyticsEvent

/** Turns an event into a string to keep, and back. */
interface EventLocalMapper {
    fun fromSerializedString(string: String): AnalyticsEvent?
    fun toSerializedString(analyticsEvent: AnalyticsEvent): String?
}
