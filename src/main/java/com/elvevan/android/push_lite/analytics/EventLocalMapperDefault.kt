/*
 * Turns analytics events into tagged strings and back using the shared kotlinMoshi instance. On
 * read, the class-name prefix picks which Moshi adapter parses the JSON. Read failures and unknown
 * prefixes become an ExceptionEvent. Write failures become the serialized form of one.
 */
package com.elvevan.android.push_lite.analytics

import com.elvevan.android.push_lite.analytics.data.events.AnalyticsEvent
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.MessageEvent
import com.elvevan.android.push_lite.analytics.data.events.WarningEvent
import com.elvevan.android.push_lite.analytics.local.EventLocalMapper

import com.elvevan.android.push_lite.repo.push.arch.kotlinMoshi


/**
 * Stores analytics events as "<class name>;<json>" strings and reads them back
 */
class EventLocalMapperDefault : EventLocalMapper {
    private val moshi = kotlinMoshi

    override fun fromSerializedString(string: String): AnalyticsEvent? {
        return try {
            // The prefix is everything before the first ';'. For "<MessageEvent
            // name>;{\"message\":\"a;b\"}" this gives the MessageEvent class name.
            val className: String = string.split(DELIMITER).first()
            // limit = 2 keeps any ';' inside the JSON, so the example above yields the whole JSON
            // object. Input with no ';' makes both parts the full string, so the class check
            // normally fails and the unknown-type branch runs.
            val serializedString: String = string.split(DELIMITER, limit = 2).last()
            if (className == ExceptionEvent::class.java.name) {
                val adapter = moshi.adapter(ExceptionEvent::class.java)
                adapter.fromJson(serializedString)
            } else if (className == MessageEvent::class.java.name) {
                val adapter = moshi.adapter(MessageEvent::class.java)
                adapter.fromJson(serializedString)
            } else if (className == WarningEvent::class.java.name){
                val adapter = moshi.adapter(WarningEvent::class.java)
                adapter.fromJson(serializedString)
            } else {
                // An unrecognised prefix is not thrown. It is returned as an ExceptionEvent whose
                // TypeNotPresentException names the unknown class.
                ExceptionEvent(
                    TypeNotPresentException(
                        className,
                        Exception(DESERIALIZATION_EXCEPTION_MESSAGE)
                    ),
                    DESERIALIZATION_EXCEPTION_MESSAGE
                )
            }
        } catch (e: Exception) {
            // Any exception during parsing, such as malformed JSON, is returned as an
            // ExceptionEvent wrapping the caught exception.
            ExceptionEvent(e, DESERIALIZATION_EXCEPTION_MESSAGE)
        }
    }

    override fun toSerializedString(analyticsEvent: AnalyticsEvent): String? {
        return try {
            // Any other AnalyticsEvent subtype yields null, matching the three prefixes that
            // fromSerializedString can read back.
            when (analyticsEvent) {
                is ExceptionEvent -> {
                    val adapter = moshi.adapter(ExceptionEvent::class.java)
                    "${ExceptionEvent::class.java.name}$DELIMITER${adapter.toJson(analyticsEvent)}"
                }

                is MessageEvent -> {
                    val adapter = moshi.adapter(MessageEvent::class.java)
                    "${MessageEvent::class.java.name}$DELIMITER${adapter.toJson(analyticsEvent)}"
                }

                is WarningEvent -> {
                    val adapter = moshi.adapter(WarningEvent::class.java)
                    "${WarningEvent::class.java.name}$DELIMITER${adapter.toJson(analyticsEvent)}"

                }

                else -> null
            }
        } catch (e: Exception) {
            // On failure the result is an ExceptionEvent carrying the caught exception, in the
            // same "<class name>;<json>" form.
            "${ExceptionEvent::class.java.name}$DELIMITER" + moshi.adapter(ExceptionEvent::class.java).toJson(
                ExceptionEvent(
                    e,
                    SERIALIZATION_EXCEPTION_MESSAGE
                )
            )
        }
    }

    companion object {
        const val DELIMITER = ";"
        const val SERIALIZATION_EXCEPTION_MESSAGE = "Serialization exception"
        const val DESERIALIZATION_EXCEPTION_MESSAGE = "Deserialization exception"
    }
}
