/*
 * Two list header styles, PRIMARY and SECONDARY, with no data attached.
 */
package listheader

enum class HeaderStyle { PRIMARY, SECONDARY }
