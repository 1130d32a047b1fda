package activities

import android.content.Intent

/** A screen that is told popup results by request code. */
interface ResultAwareActivity {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
