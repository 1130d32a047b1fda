package M4

/** Tells whether two image requests show the same image. */
fun interface d_2 {
    fun a(request: Z4.g_2, other: Z4.g_2): Boolean
}
