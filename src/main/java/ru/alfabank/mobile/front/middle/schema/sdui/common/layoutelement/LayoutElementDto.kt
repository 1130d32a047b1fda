package ru.alfabank.mobile.front.middle.schema.sdui.common.layoutelement

/** A server-driven layout element: its type name and its content. */
data class LayoutElementDto(val type: String, val content: Any?)
