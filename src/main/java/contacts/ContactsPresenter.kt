package contacts

import permissions.PermissionRequester
import presenters.BasePresenter

/** The contacts screen's presenter. */
class ContactsPresenter(val permissionRequester: PermissionRequester) : BasePresenter()
