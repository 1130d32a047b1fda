package cg

/** Text checks. */
object I_2 {
    /** Whether [text] is empty or only white space. */
    @JvmStatic
    fun isBlank(text: CharSequence): Boolean = text.isBlank()
}
