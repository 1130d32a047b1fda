/*
 * Wraps a permission answer in a Bundle under the KEY_GRANTED boolean.
 */
package permissionresult

import android.os.Bundle

object PermissionResults {
    const val KEY_GRANTED = "KEY_PERMISSION_GRANTED"

    @JvmStatic
    fun toBundle(granted: Boolean): Bundle = Bundle().apply { putBoolean(KEY_GRANTED, granted) }
}
