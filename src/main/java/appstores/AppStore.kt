package appstores

import resources.ResourceProvider

/** The app stores the app can be installed from, each known by its client's package names. */
enum class AppStore(private vararg val defaultPackages: String) {
    GOOGLE("com.android.vending"),
    HUAWEI("com.huawei.appmarket"),
    SAMSUNG("com.sec.android.app.samsungapps");

    /** The package names from the app's resources (array "app_store_packages_<store>"), else the known ones. */
    fun packageNames(resources: ResourceProvider): List<String> =
        resources.getStringArray("app_store_packages_" + name.lowercase()) ?: defaultPackages.toList()

    companion object {
        @JvmStatic
        fun all(): List<AppStore> = entries
    }
}
