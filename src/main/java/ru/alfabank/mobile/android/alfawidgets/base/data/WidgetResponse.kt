package ru.alfabank.mobile.android.alfawidgets.base.data

/** The server's widget. */
data class WidgetResponse(val id: String)
