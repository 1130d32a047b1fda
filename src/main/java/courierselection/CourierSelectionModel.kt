package courierselection

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The choice of a courier delivery for a card: the card and the address. */
@Parcelize
data class CourierSelectionModel(val cardId: String, val address: String) : Parcelable
