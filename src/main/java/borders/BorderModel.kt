/*
 * Pairs a border colour source with corner radii; equality compares both.
 */
package borders

import colors.ColorSource
import shapes.CornerRadii

data class BorderModel(val color: ColorSource, val radii: CornerRadii)
