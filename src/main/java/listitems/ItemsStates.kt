package listitems

/** No items. */
object EmptyItems

/** [items] loaded after [shown] items already shown. */
data class ItemsLoaded(val shown: Int, val items: List<*>)
