package fragmentresult

import androidx.fragment.app.FragmentActivity

/** Fragment results by request key: a result set under a key on the activity's fragment manager goes to its listener. */
class FragmentResults {
    fun setListener(activity: FragmentActivity, key: String, listener: Function1<Any?, Unit>) {
        activity.supportFragmentManager.setFragmentResultListener(key, activity) { _, bundle -> listener(bundle) }
    }
}
