package ru.alfabank.mobile.android.serverdrivenui.data

/** The types of server-driven elements, by the name the server gives them. */
enum class ServerDrivenTypeSchemaKotlin(val typeName: String) {
    ICON_VIEW("IconView"),
}
