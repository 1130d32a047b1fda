package ru.alfabank.mobile.android.mainscreen.data.dto

/** The balance text of the main screen. */
class BalanceContentDto(val text: String)
