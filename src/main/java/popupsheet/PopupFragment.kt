package popupsheet

/**
 * A popup shown by [manager] under [tag]. [p0] is the part that asked for its result, if any; [c0] the
 * manager results are posted to; [j1] dismisses it.
 */
class PopupFragment(private val manager: PopupFragmentManager, val tag: String?, private val target: ResultTarget?) {
    init {
        manager.fragments[tag] = this
    }

    fun p0(onlyIfShown: Boolean): ResultTarget? = if (!onlyIfShown || manager.fragments[tag] === this) target else null

    fun c0(): PopupFragmentManager = manager

    fun j1() {
        manager.fragments.remove(tag)
    }
}
