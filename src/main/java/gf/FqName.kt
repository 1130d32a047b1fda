package gf

/** A fully qualified name, such as a.b.C; [parent] is the name it is nested in ("" at the top). */
data class FqName(val value: String) {
    fun parent(): FqName = FqName(value.substringBeforeLast(".", ""))
}
