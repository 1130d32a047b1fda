package ru.alfabank.mobile.android.externalbankauth.data.dto

/** The outcome of an external bank auth. */
enum class ExternalBankAuthResultScreenResult { SUCCESS, FAILURE }

/** The server's result screen of an external bank auth. */
data class ExternalBankAuthResultScreenResponse(val result: ExternalBankAuthResultScreenResult, val title: String?, val message: String?)
