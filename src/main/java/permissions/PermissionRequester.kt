package permissions

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Asks for runtime permissions: granted ones answer at once; otherwise the system asks, and the host's result
 * registry hands its answer to the callback registered under the request's key.
 */
class PermissionRequester {
    fun request(key: String, host: ComponentActivity, permissions: Array<String>, rationale: String?, onRationale: (() -> Unit)?, callback: PermissionCallback) {
        if (permissions.all { ContextCompat.checkSelfPermission(host, it) == PackageManager.PERMISSION_GRANTED }) {
            callback.onResult(true)
            return
        }
        if (rationale != null && onRationale != null && permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(host, it) }) {
            onRationale()
        }
        host.activityResultRegistry.register(key, RequestMultiplePermissions()) { answers ->
            callback.onResult(answers.isNotEmpty() && answers.values.all { it })
        }.launch(permissions)
    }

    companion object {
        /** [request] with the generated defaults mask: bits 8 and 16 leave the rationale and its callback out. */
        fun request(
            requester: PermissionRequester,
            key: String,
            host: ComponentActivity,
            permissions: Array<String>,
            rationale: String?,
            onRationale: (() -> Unit)?,
            callback: PermissionCallback,
            mask: Int,
        ) = requester.request(key, host, permissions, if ((mask and 8) != 0) null else rationale, if ((mask and 16) != 0) null else onRationale, callback)
    }
}
