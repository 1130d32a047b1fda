package ru.alfabank.mobile.android.mogilnik.data.dto

/** The server's notification list. */
data class MogilnikResponse(val notifications: List<Any?>)
