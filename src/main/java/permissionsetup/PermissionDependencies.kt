package permissionsetup

/** What a permission request needs. */
class PermissionDependencies(val requesterHolder: RequesterHolder)
