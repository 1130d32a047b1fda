package progressui

import android.view.View

/** Shows [progress] while a request runs. */
class ProgressHandler(private val progress: View) {
    fun show() {
        progress.visibility = View.VISIBLE
    }

    fun hide() {
        progress.visibility = View.GONE
    }
}
