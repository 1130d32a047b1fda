package shared

import androidx.core.os.bundleOf
import coil3.request.ImageRequest
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import modeldialog.ModelDialogFragment
import modeldialog.ModelDialogArguments

object SharedHelpers {
    /** Gives [dialog] the model and request key it reads, and makes it cancelable or not. */
    @JvmStatic
    fun applyArguments(dialog: DialogFragment, arguments: ModelDialogArguments) {
        dialog.arguments = bundleOf(
            ModelDialogFragment.ARG_MODEL to arguments.model,
            ModelDialogFragment.ARG_REQUEST_KEY to arguments.requestKey
        )
        dialog.isCancelable = arguments.isCancelable
    }

    /** Shows [dialog] under [tag] through the screen's own fragment manager. */
    @JvmStatic
    fun showDialog(dialog: DialogFragment, manager: FragmentManager, tag: String?) {
        dialog.show(manager, tag)
    }

    /** Refuses a request whose data can't be loaded as an image: a builder left unbuilt, or a painter. */
    @JvmStatic
    fun validateRequest(request: ImageRequest) {
        when (request.data) {
            is ImageRequest.Builder -> throw IllegalArgumentException("Unsupported type: a request builder. Build the request first.")
            is Q0.Painter -> throw IllegalArgumentException("Unsupported type: a painter. Show it with an image, not an async image.")
        }
    }
}
