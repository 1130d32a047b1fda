package activities

import android.content.Intent
import z2.r_2

/** A screen that takes popup results by request code. */
open class ResultHostActivity : r_2() {
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
