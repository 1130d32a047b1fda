package af

/** A classifier: a class or a type parameter; [o] is the type it declares. */
interface i_2 {
    fun o(): Pf.F_2
}
