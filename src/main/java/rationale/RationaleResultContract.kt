package rationale

import android.os.Bundle

/** The result of a permission rationale: whether the user agreed. */
class RationaleResultContract {
    fun createResult(granted: Boolean): Bundle = Bundle().apply { putBoolean(KEY_GRANTED, granted) }

    companion object {
        const val KEY_GRANTED = "KEY_RATIONALE_GRANTED"
    }
}
