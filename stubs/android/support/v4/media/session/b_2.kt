// Stand-in for an obfuscated helper placed in the media-compat package, which no registry serves:
// it appends styled text to a SpannableStringBuilder and builds a text.
package android.support.v4.media.session

import android.text.SpannableStringBuilder
import android.text.Spanned

object b_2 {
    /** Appends text, marked with the style attribute and each given span over its whole range. */
    @JvmStatic
    fun b(builder: SpannableStringBuilder, text: CharSequence, styleAttr: Int, spans: List<Any>) {
        val start = builder.length
        builder.append(text)
        e(builder, start, builder.length, styleAttr, spans)
    }

    /** Builds a text by running [builder]. */
    @JvmStatic
    fun <T> S(builder: () -> T): T = builder()

    /** Marks the range start..end with the style attribute and each given span. */
    @JvmStatic
    fun e(builder: SpannableStringBuilder, start: Int, end: Int, styleAttr: Int, spans: List<Any>) {
        builder.setSpan(StyleAttr(styleAttr), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        for (span in spans) {
            builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /** Marks a range with a style attribute of the theme. */
    class StyleAttr(val attr: Int)
}
