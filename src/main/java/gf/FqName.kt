package gf

/** A fully qualified name, such as a.b.C; [e] is the name it is nested in ("" at the top). */
data class FqName(val value: String) {
    fun e(): FqName = FqName(value.substringBeforeLast(".", ""))
}
