package ru.alfabank.mobile.android.basedynamicmultistep.data.dto

import java.io.Serializable

/** The tabs of a multistep form, as the server sends them. */
data class TabsListResponse(val tabs: List<String>) : Serializable
