package com.elvevan.android.push_lite.analytics.data.events

/**
 * A caught exception: type is the server's error code or the exception's class, value the
 * server's error description or the exception's message.
 */
class ExceptionEvent(val type: String, val value: String) : AnalyticsEvent() {
    var mechanism: Mechanism? = null
        @JvmName("assignMechanism") set

    init {
        level = EventLevel.Error
    }

    constructor(
        throwable: Throwable,
        externalErrorCode: String? = null,
        externalErrorDescription: String? = null,
    ) : this(
        externalErrorCode ?: throwable.javaClass.name,
        externalErrorDescription ?: throwable.message ?: throwable.toString(),
    )

    constructor(exception: Exception) : this(throwable = exception)

    fun setMechanism(mechanism: Mechanism?) {
        this.mechanism = mechanism
    }
}
