package spans

import android.text.SpannableStringBuilder

/** Makes the builders that styled texts are put together in. */
object LatinIMESettingsBackupService {
    /** A builder of a kind, starting with the given text (or empty). */
    @JvmStatic
    fun newBuilder(kind: Int, initial: CharSequence?): SpannableStringBuilder = SpannableStringBuilder(initial ?: "")
}
