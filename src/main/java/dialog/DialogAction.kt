package dialog

/** The button a dialog was closed with. */
enum class DialogAction { POSITIVE_ACTION, NEGATIVE_ACTION, DISMISS_ACTION }
