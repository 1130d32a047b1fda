// Stand-in for Compose UI's paint modifier (obfuscated androidx.compose.ui.draw.a_2): Compose UI is not in the
// build, and its Modifier is not the app's modifier E0.o_2.
package androidx.compose.ui.draw

import E0.o_2

object a_2 {
    /** Appends to modifier an element that draws painter with the given alignment, scale, alpha and colour filter. */
    @JvmStatic
    fun d(modifier: o_2, painter: Q0.b_2, alignment: E0.c_2, contentScale: b1.j_2, alpha: Float, colorFilter: L0.m_2?): o_2 =
        modifier.B0(PainterElement(painter, alignment, contentScale, alpha, colorFilter))

    data class PainterElement(
        val painter: Q0.b_2,
        val alignment: E0.c_2,
        val contentScale: b1.j_2,
        val alpha: Float,
        val colorFilter: L0.m_2?,
    ) : o_2
}
