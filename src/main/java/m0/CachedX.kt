package m0

/** The horizontal position kept while the cursor moves up and down; [a] is null when none is kept. */
class CachedX(var a: Float? = null)
