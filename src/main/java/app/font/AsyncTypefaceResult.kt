/*
 * Wraps one untyped result value, which may be null, for comparison by value.
 */
package app.font

public data class AsyncTypefaceResult(val result: Any?)
