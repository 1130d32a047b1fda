package permissionsetup

import android.app.Activity
import android.content.pm.PackageManager
import permissionrequest.PermissionRequestArgs

/**
 * Asks for runtime permissions and answers the listeners registered under the request key. Permissions
 * already granted are answered at once; otherwise the system dialog is shown and [onRequestPermissionsResult]
 * answers.
 */
class PermissionRequester {
    val listeners = HashMap<String, (Boolean) -> Unit>()

    fun request(activity: Activity, args: PermissionRequestArgs, requestKey: String) {
        val missing = args.descriptor.permissions.filter { activity.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) {
            listeners[requestKey]?.invoke(true)
        } else {
            activity.requestPermissions(missing.toTypedArray(), requestKey.hashCode() and 0xFFFF)
        }
    }

    fun onRequestPermissionsResult(requestKey: String, grantResults: IntArray) {
        listeners[requestKey]?.invoke(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
    }
}
