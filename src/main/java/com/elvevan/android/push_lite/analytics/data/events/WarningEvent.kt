package com.elvevan.android.push_lite.analytics.data.events

/** A message reported at warning level. */
class WarningEvent(message: String, params: List<String> = emptyList()) : MessageEvent(message, params) {
    init {
        level = EventLevel.Warning
    }
}
