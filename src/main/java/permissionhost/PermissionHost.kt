package permissionhost

/** The screen a permission request is made from. */
class PermissionHost(val host: Any)
