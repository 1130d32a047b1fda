package fragmentresult

import z2.r_2

/** Fragment results by request key: a result set under a key on the activity's fragment manager goes to its listener. */
class FragmentResults {
    fun setListener(activity: r_2, key: String, listener: Function1<Any?, Unit>) {
        activity.N().setFragmentResultListener(key, activity) { _, bundle -> listener(bundle) }
    }
}
