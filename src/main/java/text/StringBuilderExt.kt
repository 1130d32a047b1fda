package text

/** Finishing steps of a generated toString. */
object StringBuilderExt {
    /** Appends [value] and then [end], and gives the text. */
    @JvmStatic
    fun appendAndBuild(sb: StringBuilder, value: Boolean, end: Char): String = sb.append(value).append(end).toString()
}
