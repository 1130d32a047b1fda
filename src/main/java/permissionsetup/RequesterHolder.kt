/*
 * Holds a single PermissionRequester, which PermissionDependencies takes as requesterHolder.
 */
package permissionsetup

class RequesterHolder(val requester: PermissionRequester)
