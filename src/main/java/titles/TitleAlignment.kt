/*
 * Where a title sits along its line: at the start, centre or end.
 */
package titles

enum class TitleAlignment { START, CENTER, END }
