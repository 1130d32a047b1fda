package Pf

/** Nullability changes of types. */
object h0_2 {
    /** [type] marked nullable or not as [nullable] says; a flexible type changes both bounds. */
    @JvmStatic
    fun g(type: B_2, nullable: Boolean): j0_2 = when (val unwrapped = type.u()) {
        is F_2 -> simple(unwrapped, nullable)
        is u_2 -> c_2.f(simple(unwrapped.b, nullable), simple(unwrapped.c, nullable))
    }

    private fun simple(type: F_2, nullable: Boolean): F_2 =
        if (type.nullable == nullable) type else type.copy(nullable = nullable)
}
