package app.collectors

class SystemFeaturesCollector(@JvmField val service: CollectorService) {
    companion object {
        const val TAG = "SystemFeaturesCollector"
        const val FEATURE_KIND = "feature"
        const val LIBRARY_KIND = "library"

        /** The name entry put in the "names" list, e.g. "feature:android.hardware.camera". */
        @JvmStatic
        fun describe(kind: String, name: String?): String = "$kind:$name"
    }
}
