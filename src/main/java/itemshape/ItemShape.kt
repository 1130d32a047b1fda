package itemshape

/** The shape of list items. */
enum class ItemShape { SINGLE, CHAIN }
