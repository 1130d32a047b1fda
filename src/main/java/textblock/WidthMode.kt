/*
 * The width modes a TextBlockModel can take as its widthType.
 */
package textblock

enum class WidthMode { WRAP, BOTH }
