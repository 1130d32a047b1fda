package amountutils

import money.Amount
import java.math.BigDecimal

object AmountUtils {
    /** True for any zero sum, whatever its scale (0, 0.00). */
    fun isZero(amount: Amount): Boolean = amount.value.compareTo(BigDecimal.ZERO) == 0
}
