package snackbarrender

import snackbar.SnackbarModel

/** A render action that shows [model]; [requestCode] tells which screen action asked for it. */
data class ShowSnackbarAction(val model: SnackbarModel, val requestCode: Int)
