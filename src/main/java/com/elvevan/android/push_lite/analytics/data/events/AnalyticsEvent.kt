package com.elvevan.android.push_lite.analytics.data.events

/**
 * An analytics event sent to device-analytic/acceptEvent (see EventMapper), or kept locally as
 * JSON until remote events are allowed.
 */
abstract class AnalyticsEvent {
    var environment: Environment = Environment.Production
    var extra: MutableMap<String, String> = mutableMapOf()
    var level: EventLevel? = null
    var logger: String? = "push_lite"
    val sdk: String get() = "push_lite.android"
    val sdkVersion: String get() = "3.14.0"
    var tags: MutableMap<String, String> = mutableMapOf()
    var user: User? = null
}

enum class Environment(val string: String) { Production("production") }

enum class EventLevel(val string: String) { Error("error"), Warning("warning"), Info("info") }

data class User(val id: String)
