package Re

import E0.o_2

/** Clipping. */
object H_2 {
    /** Clips what modifier's content draws to its bounds. */
    @JvmStatic
    fun K(modifier: o_2): o_2 = modifier.B0(ClipToBounds)

    object ClipToBounds : o_2
}
