package decorationutils

import chain.ChainOffsets
import decoration.DecorationBuilder

object DecorationUtils {
    /** Sets the offset of a kind, in pixels. */
    @JvmStatic
    fun addOffset(builder: DecorationBuilder, size: Int, kind: ChainOffsets) {
        builder.offsets[kind] = size
    }
}
