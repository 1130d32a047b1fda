package com.elvevan.android.push_lite.analytics.data.events

/** How an exception was caught: where (type), whether handled, and what else is known (data). */
data class Mechanism(
    val handled: Boolean,
    val type: String,
    val description: String? = null,
    val synthetic: Boolean = false,
    val data: Map<String, String>? = null,
) {
    companion object {
        fun dataMap(map: HashMap<String, String>): Map<String, String> = map.toMap()
    }
}
