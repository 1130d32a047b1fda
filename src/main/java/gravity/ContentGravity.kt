/*
 * Enumerates four content gravities, START, CENTER, END and FILL, with no behaviour attached.
 */
package gravity

enum class ContentGravity { START, CENTER, END, FILL }
