package app.lists

/** A function of one value. */
fun interface ListMapper {
    fun invoke(o: Any?): Any?
}
