package app.collectors

import android.content.Context
import android.content.ContextWrapper
import org.json.JSONObject

/** Holds the last system features (N) and shared libraries (O) data, changed together under m. */
class CollectorService(base: Context) : ContextWrapper(base) {
    @JvmField val m = Any()
    @JvmField var N: JSONObject? = null
    @JvmField var O: JSONObject? = null
}
