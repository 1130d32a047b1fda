package com.elvevan.android.push_lite.event

/** Holds the event handler the notification dispatcher hands pushes to. */
interface SettingsManager {
    val libEventHandler: EventHandler
}
