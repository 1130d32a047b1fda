package permissions

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Asks for runtime permissions: granted ones answer at once; otherwise the system asks, and
 * [onRequestPermissionsResult] answers the callback of the request's key.
 */
class PermissionRequester {
    private val pending = mutableMapOf<Int, PermissionCallback>()

    fun request(key: String, host: Activity, permissions: Array<String>, rationale: String?, onRationale: (() -> Unit)?, callback: PermissionCallback) {
        if (permissions.all { ContextCompat.checkSelfPermission(host, it) == PackageManager.PERMISSION_GRANTED }) {
            callback.onResult(true)
            return
        }
        if (rationale != null && onRationale != null && permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(host, it) }) {
            onRationale()
        }
        val code = requestCode(key)
        pending[code] = callback
        ActivityCompat.requestPermissions(host, permissions, code)
    }

    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        pending.remove(requestCode)?.onResult(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
    }

    companion object {
        fun requestCode(key: String): Int = key.hashCode() and 0xffff

        /** [request] with the generated defaults mask: bits 8 and 16 leave the rationale and its callback out. */
        fun request(
            requester: PermissionRequester,
            key: String,
            host: Activity,
            permissions: Array<String>,
            rationale: String?,
            onRationale: (() -> Unit)?,
            callback: PermissionCallback,
            mask: Int,
        ) = requester.request(key, host, permissions, if ((mask and 8) != 0) null else rationale, if ((mask and 16) != 0) null else onRationale, callback)
    }
}
