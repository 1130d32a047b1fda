package cardview

import android.widget.Toolbar

/** The card details screen; its toolbar shows the selected card's title. */
class CardDetailsView(private val toolbar: Toolbar) {
    fun toolbar(): Toolbar = toolbar
}
