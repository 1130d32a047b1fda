package dialoghost

import dialog.DialogLauncher
import presenters.BasePresenter

/** A screen's presenter that shows dialogs and opens links from them; [linkFailed] tells the last link did not open. */
class DialogScreenPresenter(val dialogLauncher: DialogLauncher = DialogLauncher()) : BasePresenter() {
    var linkFailed = false
}
