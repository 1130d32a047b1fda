package cardselection

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The card that Add-card hands back to the screen that opened it. */
@Parcelize
data class AddCardResult(val cardId: String, val maskedNumber: String, val cardFromInputType: CardFromInputType? = null) : Parcelable
