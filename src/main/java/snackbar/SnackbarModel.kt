package snackbar

/** A short message for the user; [style] 4 and above stay long on screen. */
data class SnackbarModel(val message: String, val style: Int = 0) {
    val isLong: Boolean get() = style >= 4
}
