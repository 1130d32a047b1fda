package amounts

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import money.Quantity

/** Money amounts as text: thousands split by spaces, a decimal comma, then the currency symbol (or code). */
object AmountTexts {
    const val DECIMAL_SEPARATOR = ','

    /** The amount with exactly that many decimals, e.g. "1 234,50 ₽" for 2. */
    @JvmStatic
    fun format(decimals: Int, amount: Quantity): String {
        val symbols = DecimalFormatSymbols().apply {
            groupingSeparator = ' '
            decimalSeparator = DECIMAL_SEPARATOR
            minusSign = '-'
        }
        val pattern = if (decimals > 0) "#,##0." + "0".repeat(decimals) else "#,##0"
        val number = DecimalFormat(pattern, symbols).apply { roundingMode = RoundingMode.HALF_UP }.format(amount.value)
        return "$number ${amount.currency.displaySymbol ?: amount.currency.code}"
    }
}
