package modeldialog

import dialogmodel.DialogModel

/** What a model dialog opens with: its model, the request code and key its result goes to, its tag, and whether it can be cancelled. */
data class ModelDialogArguments(
    val model: DialogModel,
    val requestCode: Int,
    val requestKey: String,
    val tag: String?,
    val isCancelable: Boolean
)
