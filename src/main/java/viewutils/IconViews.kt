package viewutils

import android.view.View
import ru.alfabank.mobile.android.coreuibrandbook.iconelementview.IconElementView

object IconViews {
    /** Clears the icon's image, tint and background and shows it again, ready to be bound anew. */
    fun reset(view: IconElementView) {
        view.setImageDrawable(null)
        view.imageTintList = null
        view.background = null
        view.visibility = View.VISIBLE
    }
}
