package ru.alfabank.mobile.front.middle.schema.sdui.components.iconview.v1

/** A server-driven icon: the name of its image. */
data class IconViewDto(val icon: String)
