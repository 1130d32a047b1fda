/*
 * Memberless type that marks a completed event send inside Result.
 */
package com.elvevan.android.push_lite.analytics

class EventSendResult
