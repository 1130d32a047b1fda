/*
 * The four corner radii of a shape, clockwise from the top left.
 */
package shapes

data class CornerRadii(val topLeft: Float, val topRight: Float, val bottomRight: Float, val bottomLeft: Float)
