package itemmappers

/** Maps a response item to a list item. */
fun interface ItemMapper {
    fun invoke(value: Any?): Any?
}
