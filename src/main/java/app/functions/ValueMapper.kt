package app.functions

/** Maps a value to another. */
fun interface ValueMapper {
    fun apply(o: Any?): Any?
}
