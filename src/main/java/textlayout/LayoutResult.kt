package textlayout

import geometry.Bounds
import textdirection.Direction

/**
 * A text laid out: [size] packs width (high 32 bits) and height, [boxes] holds each character's
 * box and [directions] each character's paragraph direction.
 */
class LayoutResult(val size: Long, val boxes: List<Bounds>, val directions: List<Direction>) {
    val paragraphs: LayoutResult get() = this

    /** The caret before [offset]: the left edge of that character, or the right edge of the last one at the end (at 0 with none). */
    fun cursorRect(offset: Int): Bounds {
        val box = boxes.getOrNull(offset) ?: boxes.lastOrNull()?.let { Bounds(it.right, it.top, it.right, it.bottom) }
            ?: Bounds(0f, 0f, 0f, size.toInt().toFloat())
        return Bounds(box.left, box.top, box.left, box.bottom)
    }

    fun paragraphDirection(offset: Int): Direction = directions.getOrElse(offset.coerceIn(0, maxOf(0, directions.size - 1))) { Direction.Ltr }

    /** Writes left, top, right, bottom of each character in the packed [range] into [into]. */
    fun fillBoundingBoxes(range: Long, into: FloatArray) {
        for (i in TextSpan.min(range) until TextSpan.max(range)) {
            val box = boxes[i]
            val at = (i - TextSpan.min(range)) * 4
            into[at] = box.left
            into[at + 1] = box.top
            into[at + 2] = box.right
            into[at + 3] = box.bottom
        }
    }

    /** The lines (rows of boxes) as their bounds, in order. */
    fun lineBounds(): List<Bounds> = boxes.groupBy { it.top to it.bottom }.values.map { row ->
        Bounds(row.minOf { it.left }, row[0].top, row.maxOf { it.right }, row[0].bottom)
    }
}
