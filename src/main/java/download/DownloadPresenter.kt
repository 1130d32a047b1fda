package download

import permissions.PermissionRequester
import presenters.BasePresenter

/** The presenter of a screen that saves files to storage. */
class DownloadPresenter(val permissionRequester: PermissionRequester) : BasePresenter()
