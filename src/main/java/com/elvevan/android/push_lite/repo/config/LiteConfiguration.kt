package com.elvevan.android.push_lite.repo.config

import android.content.Context
import com.elvevan.android.push_lite.analytics.manager.EventManager

/** The library's configuration: its meta-data keys start with "com.pushserver.android.". */
class LiteConfiguration(
    context: Context,
    ednaAppId: String?,
    eventManager: EventManager,
) : Configuration(context, eventManager, ednaAppId) {
    // Called from Configuration's constructor, so it must not read any field of this class.
    override fun getServerPrefix(): String = "pushserver"
}
