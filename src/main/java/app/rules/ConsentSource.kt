package app.rules

/** Where a consent status came from, with its one-character code in the consent string. */
enum class ConsentSource(private val code: Char) {
    UNSET('-'),
    API('1'),
    MANIFEST('2'),
    INITIALIZATION('3'),
    TCF('4');

    companion object {
        @JvmStatic
        fun codeOf(source: ConsentSource): Char = source.code
    }
}
