package autorecharge

import java.io.Serializable
import money.Amount

/** Auto-recharge of [phoneNumber] by [amount] when the balance falls below [threshold]. */
data class AutoRechargeParams(val phoneNumber: String, val amount: Amount?, val threshold: Amount?) : Serializable
