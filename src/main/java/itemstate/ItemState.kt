package itemstate

import items.ItemEvent

/** An item's event with the input's options at that time. */
data class ItemState(val event: ItemEvent, val primary: Any?, val secondary: Any?)
