package app.collectors

import android.content.Context
import android.content.ContextWrapper
import org.json.JSONObject

/** Holds the last system features and shared libraries data, changed together under [lock]. */
class CollectorService(base: Context) : ContextWrapper(base) {
    @JvmField val lock = Any()
    @JvmField var availableFeatures: JSONObject? = null
    @JvmField var sharedLibraries: JSONObject? = null
}
