package downloadpermission

import permissions.PermissionCallback

/** Saves the file once writing to storage is allowed, or tells the user it cannot be saved. */
class StoragePermissionCallback(private val save: () -> Unit, private val onDenied: () -> Unit) : PermissionCallback {
    override fun onResult(granted: Boolean) = if (granted) save() else onDenied()
}
