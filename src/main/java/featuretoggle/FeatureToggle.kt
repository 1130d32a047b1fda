package featuretoggle

/** The features switched on. */
class FeatureToggle(private val enabled: Set<Any>) {
    fun isEnabled(feature: Any): Boolean = feature in enabled
}
