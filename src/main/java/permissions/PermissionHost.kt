package permissions

/** The screen a permission request is made from. */
class PermissionHost(val activity: Any)
