package M4

import coil3.ImageLoader

/** A painter's input: the loader (a), the equality of requests (b) and the request (c). */
class e_2(@JvmField val a: ImageLoader, @JvmField val b: d_2, @JvmField val c: Z4.g_2) {
    override fun equals(other: Any?) = other is e_2 && a == other.a && b == other.b && b.a(c, other.c)

    override fun hashCode() = 31 * a.hashCode() + b.hashCode()
}
