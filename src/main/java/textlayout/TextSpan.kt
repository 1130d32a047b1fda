package textlayout

import ranges.TextRanges

/** A text range packed as [TextRanges.pack] does; the ends may be in either order. */
@JvmInline
value class TextSpan(val packedValue: Long) {
    companion object {
        fun min(packed: Long): Int = TextRanges.min(packed)

        fun max(packed: Long): Int = TextRanges.max(packed)
    }
}
