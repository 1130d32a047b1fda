package ru.alfabank.mobile.front.middle.schema.sdui.actions.deeplinkaction

/** A server-driven action that opens [url]. */
data class DeeplinkActionDto(val url: String)
