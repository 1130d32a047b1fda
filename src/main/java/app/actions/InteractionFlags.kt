package app.actions

/** The interactions a link is in, as bits: 1 focused, 2 hovered, 4 pressed. */
class InteractionFlags {
    private var flags = 0

    fun g(): Int = flags

    fun h(value: Int) {
        flags = value
    }
}
