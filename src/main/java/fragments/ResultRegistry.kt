package fragments

import android.os.Bundle

/** Results posted under request keys, for the screen parts that wait for them. */
class ResultRegistry {
    val results = LinkedHashMap<String, Bundle>()

    fun setResult(requestKey: String, result: Bundle) {
        results[requestKey] = result
    }

    fun setFragmentResult(requestKey: String, result: Bundle) = setResult(requestKey, result)
}
