package permissionsetup

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import permissionrequest.PermissionRequestArgs

/**
 * Asks for runtime permissions and answers the listeners registered under the request key. Permissions
 * already granted are answered at once; otherwise the system dialog is shown and the activity's result
 * registry hands its answer on under the request key.
 */
class PermissionRequester {
    val listeners = HashMap<String, (Boolean) -> Unit>()

    fun request(activity: ComponentActivity, args: PermissionRequestArgs, requestKey: String) {
        val missing = args.descriptor.permissions.filter { activity.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) {
            listeners[requestKey]?.invoke(true)
        } else {
            activity.activityResultRegistry.register(requestKey, RequestMultiplePermissions()) { answers ->
                listeners[requestKey]?.invoke(answers.isNotEmpty() && answers.values.all { it })
            }.launch(missing.toTypedArray())
        }
    }
}
