package com.elvevan.android.push_lite.analytics.data.events

/** A plain message with its parameters. */
open class MessageEvent(val message: String, val params: List<String> = emptyList()) : AnalyticsEvent()
