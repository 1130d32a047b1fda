package money

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/** Formats sums for lists: digits grouped by spaces, two decimals, then the currency's symbol. */
object MoneyFormatter {
    @JvmStatic
    fun format(money: Money): String {
        val symbols = DecimalFormatSymbols().apply {
            groupingSeparator = ' '
            decimalSeparator = ','
        }
        val format = DecimalFormat("#,##0.00", symbols).apply { roundingMode = RoundingMode.HALF_UP }
        return format.format(money.value) + " " + money.currency.displaySymbol
    }
}
