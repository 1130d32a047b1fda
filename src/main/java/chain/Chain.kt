package chain

/** The offsets of chained items. */
enum class ChainOffsets { FULL, HALF }

/** The view of chained items. */
class ChainItemsView(val items: List<String>)

/** Binds chained items, from a start index. */
data class ChainBinder(val view: ChainItemsView, val start: Int)
