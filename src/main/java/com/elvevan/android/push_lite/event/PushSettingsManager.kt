package com.elvevan.android.push_lite.event

import android.content.Context
import com.elvevan.android.push_lite.di.DaggerInjector
import javax.inject.Inject

/** The library's settings manager: its event handler comes from the push component. */
class PushSettingsManager(context: Context) : SettingsManager {
    @Inject
    lateinit var eventHandler: EventHandler

    init {
        DaggerInjector.getOrCreatePushComponent(context).inject(this)
    }

    override val libEventHandler: EventHandler
        get() = eventHandler
}
