/*
 * Permissions to request, plus whether a rationale should be shown.
 */
package permissionrequest

import permissiondescriptor.PermissionDescriptor

data class PermissionRequestArgs(val descriptor: PermissionDescriptor, val showRationale: Boolean)
