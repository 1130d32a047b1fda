/*
 * Horizontal alignment of a list cell's content: left or centre.
 */
package cells

enum class CellAlignment { LEFT, CENTER }
