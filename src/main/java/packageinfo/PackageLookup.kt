/*
 * Looks up a package's PackageInfo through the PackageManager overload that takes a
 * PackageInfoFlags object.
 */
package packageinfo

import android.content.pm.PackageInfo
import android.content.pm.PackageManager

object PackageLookup {
    /**
     * Zero flags ask for no optional package details.
     */
    @JvmStatic
    fun defaultFlags(): PackageManager.PackageInfoFlags = PackageManager.PackageInfoFlags.of(0)

    @JvmStatic
    fun getPackageInfo(pm: PackageManager, packageName: String, flags: PackageManager.PackageInfoFlags): PackageInfo =
        pm.getPackageInfo(packageName, flags)
}
