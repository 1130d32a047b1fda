/*
 * The divider modes: none, top, bottom, or both.
 */
package dividers

enum class DividerMode { NONE, TOP, BOTTOM, BOTH }
