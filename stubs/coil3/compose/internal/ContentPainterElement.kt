// Stand-in for coil-compose's coil3.compose.internal.ContentPainterElement: the served coil-compose brings Compose
// UI, whose Modifier is not the app's modifier E0.Modifier, so this element is one of E0.Modifier's. It holds what
// the image is drawn with: painter, alignment, content scale, alpha and colour filter.
package coil3.compose.internal

data class ContentPainterElement(
    val painter: Q0.Painter,
    val alignment: E0.Alignment,
    val contentScale: b1.ContentScale,
    val alpha: Float,
    val colorFilter: L0.ColorFilter?,
) : E0.Modifier
