package ru.alfabank.mobile.android.nonclientdebitform.data.dto

/** Sends the passport number of application [appId]. */
data class InputPassportRequest(val appId: String, val passportNumber: String)
