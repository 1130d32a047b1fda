package styledtext

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/** Text drawn in [color] over its whole length. */
class StyledText(text: CharSequence, color: Int) : SpannableString(text) {
    init {
        setSpan(ForegroundColorSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
