package app.core

/** The app's core dependency component, which persistence is set up from. */
open class CoreComponent
