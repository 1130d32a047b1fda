package dialogmodel

import java.io.Serializable

/** What a dialog shows; a dialog without [negativeText] has one button. */
data class DialogModel(val title: String, val message: String, val positiveText: String, val negativeText: String? = null) : Serializable
