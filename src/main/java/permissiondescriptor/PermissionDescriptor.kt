package permissiondescriptor

/** The runtime permissions a feature needs. */
data class PermissionDescriptor(val permissions: List<String>)
