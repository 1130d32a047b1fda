package decoration

import chain.ChainOffsets
import itemshape.ItemShape

/** Builds an item decoration: its shape and offsets. */
class DecorationBuilder(val shape: ItemShape) {
    val offsets = LinkedHashMap<ChainOffsets, Int>()

    fun build(): Decoration = Decoration(shape, offsets.toMap())
}

data class Decoration(val shape: ItemShape, val offsets: Map<ChainOffsets, Int>)
