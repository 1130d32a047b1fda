package app.dialogs

/** A dialog part shown in a host view, which it can close. */
class HostedFragment(private val hostView: HostView) {
    fun getHostView(): HostView = hostView
}
