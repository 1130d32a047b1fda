package popupsheet

import android.content.Intent

/** A part that asked for a popup's result by request code; [L0] takes the result. */
fun interface ResultTarget {
    fun L0(requestCode: Int, resultCode: Int, data: Intent?)
}
