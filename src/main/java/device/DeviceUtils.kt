package device

import android.os.Build

class DeviceUtils {
    companion object {
        /** Whether PackageManager takes PackageInfoFlags (API 33 and above). */
        @JvmStatic
        fun usesPackageInfoFlags(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }
}
