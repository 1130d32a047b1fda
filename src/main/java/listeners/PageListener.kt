package listeners

/** Told when the pager nears the end of its items, with the index reached. */
fun interface PageListener {
    fun onNearEnd(index: Int)
}
