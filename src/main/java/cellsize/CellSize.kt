/*
 * The three sizes a list cell can take: small, medium, large.
 */
package cellsize

enum class CellSize { SMALL, MEDIUM, LARGE }
