package com.elvevan.android.push_lite.analytics

/** The event was accepted by the server; the same result as EventSendResult. */
typealias Ok = EventSendResult
