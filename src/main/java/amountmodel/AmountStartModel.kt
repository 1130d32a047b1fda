package amountmodel

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/** What the amount sheet starts with: the amount, the attempts left and whether it is editable. */
@Parcelize
data class AmountStartModel(val amount: BigDecimal, val attempts: Int, val editable: Boolean) : Parcelable
