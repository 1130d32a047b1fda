package statemappers

/** Maps a result to a screen state. */
fun interface StateMapper {
    fun invoke(value: Any?): Any?
}
