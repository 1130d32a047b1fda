package permissions

/** Told whether the permissions asked for were granted. */
fun interface PermissionCallback {
    fun onResult(granted: Boolean)
}
