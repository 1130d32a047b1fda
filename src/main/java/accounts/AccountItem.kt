package accounts

import java.math.BigDecimal

/** An account as a list shows it. */
data class AccountItem(val name: String, val number: String, val balance: BigDecimal, val currency: String)
