package fragments

/** A screen that hosts popups and fragments and keeps the results posted to it. */
open class HostActivity : ScreenActivity()
