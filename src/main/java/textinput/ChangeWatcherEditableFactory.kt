package textinput

import android.text.Editable
import android.text.SpannableStringBuilder
import androidx.emoji2.text.SpannableBuilder

/** The editable factory shared by every watched field; [watcherClass] is the layout change watcher, if found. */
class ChangeWatcherEditableFactory : Editable.Factory() {
    override fun newEditable(source: CharSequence?): Editable =
        watcherClass?.let { SpannableBuilder.create(it, source ?: "") } ?: SpannableStringBuilder(source ?: "")

    companion object {
        val lock = Any()

        @Volatile
        var instance: ChangeWatcherEditableFactory? = null

        var watcherClass: Class<*>? = null
    }
}
