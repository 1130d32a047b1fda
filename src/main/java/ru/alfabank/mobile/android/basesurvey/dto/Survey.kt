package ru.alfabank.mobile.android.basesurvey.dto

/** A survey; [type] names its kind. */
data class Survey(val id: String, val type: String?)
