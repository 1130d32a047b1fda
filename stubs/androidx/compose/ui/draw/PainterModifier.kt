// Stand-in for Compose UI's paint modifier (Modifier.paint and its PainterElement): Compose UI is not in the
// build, and its Modifier is not the app's modifier E0.Modifier.
package androidx.compose.ui.draw

import E0.Modifier

/** Appends to this modifier an element that draws painter with the given alignment, scale, alpha and colour filter. */
fun Modifier.paint(
    painter: Q0.Painter,
    alignment: E0.Alignment,
    contentScale: b1.ContentScale,
    alpha: Float,
    colorFilter: L0.ColorFilter?,
): Modifier = then(PainterElement(painter, alignment, contentScale, alpha, colorFilter))

data class PainterElement(
    val painter: Q0.Painter,
    val alignment: E0.Alignment,
    val contentScale: b1.ContentScale,
    val alpha: Float,
    val colorFilter: L0.ColorFilter?,
) : Modifier
