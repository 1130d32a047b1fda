package af

/** A classifier that declares type parameters, [r] in declaration order. */
interface j_2 : i_2 {
    fun r(): List<W_2>
}
