package shapes

import icons.IconColor
import icons.IconSource

enum class ShapeType { RECTANGLE, CIRCLE }

enum class IconSize { SMALL, MEDIUM, X_SMALL_NO_SHAPE }

/** The shape behind an icon: its border, fill colour, type and corner size. */
data class ShapeStyle(val border: Any?, val color: IconColor?, val type: ShapeType, val cornerDp: Int)

/** An icon with its shape and size; the other arguments are left at their defaults, of which the last is the mask. */
class IconModel(
    val source: IconSource?, clickable: Boolean, badge: Any?, val shape: ShapeStyle?, val size: IconSize?,
    description: String?, tint: Any?, padding: Any?, margins: Any?, disabled: Boolean, tag: Any?,
    onClick: Any?, extra: Any?, defaults: Int,
)
