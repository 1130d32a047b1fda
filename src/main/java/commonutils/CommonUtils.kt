package commonutils

import android.support.v4.media.session.b_2
import android.text.SpannableStringBuilder
import spans.ColorAttrSpan

/** Text and analytics helpers shared by screens. */
object CommonUtils {
    /** Appends text (nothing when null) marked with the style attribute and coloured with the colour attribute. */
    @JvmStatic
    fun appendStyled(colorAttr: Int, builder: SpannableStringBuilder, text: String?, styleAttr: Int) {
        if (text != null) b_2.b(builder, text, styleAttr, listOf(ColorAttrSpan(colorAttr)))
    }

    /** The parameters of a load event: its status, the page size asked for, the count received and whether it came from the cache. */
    @JvmStatic
    fun buildParameters(status: String, pageSize: String, count: Int, cached: Boolean): List<Any?> =
        listOf("status" to status, "page_size" to pageSize, "count" to count, "cached" to cached)
}
