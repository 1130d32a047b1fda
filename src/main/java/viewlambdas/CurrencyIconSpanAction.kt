/*
 * Builds a label that is drawn as a currency icon. When a text size is given, the label is sized
 * in dp.
 */
package viewlambdas

import android.graphics.drawable.Drawable
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ImageSpan
import spans.SpannedText

/** Kind 0: [label] shown as [icon], in [textSize] dp when one is given. */
class CurrencyIconSpanAction(val label: String, val textSize: Int?, val icon: Drawable, val kind: Int) :
    () -> SpannedText {
    override fun invoke(): SpannedText {
        val text = SpannedText()
        text.append(label)
        // The image span covers the whole label, so the icon is drawn in place of its text,
        // sitting on the baseline.
        text.setSpan(ImageSpan(icon, ImageSpan.ALIGN_BASELINE), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (textSize != null) {
            // The true flag makes the size count as dp, not px.
            text.setSpan(AbsoluteSizeSpan(textSize, true), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }
}
