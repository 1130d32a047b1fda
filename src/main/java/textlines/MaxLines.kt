/*
 * Line limits for text; UNLIMITED stands for no cap as Int.MAX_VALUE.
 */
package textlines

enum class MaxLines(val count: Int) { ONE(1), TWO(2), UNLIMITED(Int.MAX_VALUE) }
