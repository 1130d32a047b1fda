package icons

/** Drawable ids of the status icons. */
object ResIds {
    const val SUCCESS_ICON = 2131231500
    const val FAILURE_ICON = 2131231499
}
