package ru.alfabank.mobile.android.mobilephonetransfer.data.response

/** The server's info about a transfer. */
data class TransferInfoResponse(val payload: String?, val title: String?, val details: String?, val amount: String?, val subtext: String?)
