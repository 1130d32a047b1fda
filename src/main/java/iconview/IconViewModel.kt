package iconview

/** An icon ready for display: the name of its image. */
data class IconViewModel(val icon: String)
