package ru.alfabank.mobile.front.middle.schema.sdui.actions.action

/** A server-driven action with the analytics parameters to report when it runs. */
data class ActionDto(val analytics: Map<String, String>?)
