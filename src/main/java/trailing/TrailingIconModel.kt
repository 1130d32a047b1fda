package trailing

import images.IconModel

/** A list item's trailing icon. */
data class TrailingIconModel(val icon: IconModel)
