package styledtext

import android.support.v4.media.session.b_2
import android.text.style.AbsoluteSizeSpan
import spans.SpannedText

/** Builds [text] in [fontSize] dp, marked with [styleAttr] (0: none) and each non-null span of [spans]. */
class StyledTextAction(val fontSize: Int, val styleAttr: Int, val text: String, val spans: List<Any?>) :
    () -> SpannedText {
    override fun invoke(): SpannedText {
        val styled = SpannedText()
        b_2.b(styled, text, styleAttr, listOf(AbsoluteSizeSpan(fontSize, true)) + spans.filterNotNull())
        return styled
    }
}
