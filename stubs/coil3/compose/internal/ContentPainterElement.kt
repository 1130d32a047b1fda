// Stand-in for coil-compose's coil3.compose.internal.ContentPainterElement: the served coil-compose brings Compose
// UI, whose Modifier is not the app's modifier E0.o_2, so this element is one of E0.o_2's. It holds what the image
// is drawn with: painter, alignment, content scale, alpha and colour filter.
package coil3.compose.internal

data class ContentPainterElement(
    val painter: Q0.b_2,
    val alignment: E0.c_2,
    val contentScale: b1.j_2,
    val alpha: Float,
    val colorFilter: L0.m_2?,
) : E0.o_2
