package amount

import android.support.v4.media.session.b_2
import android.text.SpannableStringBuilder
import amounts.AmountTexts
import money.Quantity

/** Formats money amounts for the status cells. */
interface AmountFormatter {
    companion object {
        /**
         * The amount with two decimals and its currency symbol, the whole part marked with the
         * style attribute wholeAttr and the rest (decimals and symbol) with fractionAttr.
         */
        @JvmStatic
        fun formatAmount(amount: Quantity, wholeAttr: Int, fractionAttr: Int): CharSequence {
            val text = AmountTexts.format(2, amount)
            val whole = text.indexOf(AmountTexts.DECIMAL_SEPARATOR).let { if (it < 0) text.indexOf(' ', text.length - 4) else it }
            val builder = SpannableStringBuilder()
            b_2.b(builder, text.substring(0, whole), wholeAttr, emptyList())
            b_2.b(builder, text.substring(whole), fractionAttr, emptyList())
            return builder
        }
    }
}
