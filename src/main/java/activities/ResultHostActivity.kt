package activities

import android.content.Intent
import androidx.fragment.app.FragmentActivity

/** A screen that takes popup results by request code. */
open class ResultHostActivity : FragmentActivity() {
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
