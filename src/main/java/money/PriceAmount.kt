package money

import java.math.BigDecimal
import java.math.RoundingMode

/** The amount as a price: two decimal places, rounded half up. */
fun BigDecimal.priceAmount(): BigDecimal = setScale(2, RoundingMode.HALF_UP)
