package device

import android.os.Build

/** What the app tells a server about the device. */
object DeviceInfo {
    /** The device's maker and model, e.g. "Google Pixel 8"; the model alone when it already names the maker. */
    @JvmStatic
    fun getDeviceName(): String {
        val maker = Build.MANUFACTURER.orEmpty().replaceFirstChar { it.uppercase() }
        val model = Build.MODEL.orEmpty()
        return if (model.startsWith(maker, ignoreCase = true)) model else "$maker $model".trim()
    }
}
