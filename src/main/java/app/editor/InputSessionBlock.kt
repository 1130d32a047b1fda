package app.editor

/** The body of an input session: it talks to the input method until it is cancelled. */
fun interface InputSessionBlock {
    suspend fun run(owner: InputSessionNode): Nothing
}
