package itemselect

import ru.alfabank.mobile.android.presentation.view.ItemSelectContentView

/** Binds the item-select view of a view type and layout, with its selected position. */
data class ItemSelectBinder(val viewType: Int, val layouts: Any?, val view: ItemSelectContentView, val selected: Int)
