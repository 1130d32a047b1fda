package popupsheet

import android.content.Intent

/** A part that asked for a popup's result by request code; [onActivityResult] takes the result. */
fun interface ResultTarget {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
