package contactspermission

import permissions.PermissionCallback

/** Loads the contacts once reading them is allowed, or tells the user they are out of reach. */
class ContactsPermissionCallback(private val loadContacts: () -> Unit, private val onDenied: () -> Unit) : PermissionCallback {
    override fun onResult(granted: Boolean) = if (granted) loadContacts() else onDenied()
}
