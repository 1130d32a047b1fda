package resultfragment

import android.content.Intent
import androidx.fragment.app.Fragment

/** A fragment that waits for an activity result; it keeps the last one. */
class ResultFragment : Fragment() {
    var lastResult: Triple<Int, Int, Intent?>? = null
        private set

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        lastResult = Triple(requestCode, resultCode, data)
    }
}
