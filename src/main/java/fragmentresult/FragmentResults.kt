package fragmentresult

import z2.r_2

/** Fragment results by request key: a result set under a key goes to the listener set for it. */
class FragmentResults {
    private val listeners = HashMap<String, Pair<r_2, Function1<Any?, Unit>>>()

    fun setListener(activity: r_2, key: String, listener: Function1<Any?, Unit>) {
        listeners[key] = activity to listener
    }

    /** Delivers the result to the listener of the key, unless its activity is finishing. */
    fun setResult(key: String, result: Any?) {
        val (activity, listener) = listeners[key] ?: return
        if (!activity.isFinishing) listener(result)
    }
}
