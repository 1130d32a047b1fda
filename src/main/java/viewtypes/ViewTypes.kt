package viewtypes

/** View types of list items. */
object ViewTypes {
    /** The view type of items with a layout: the layout id, for items created with layouts. */
    @JvmStatic
    fun resolve(layoutId: Int, layouts: Any?): Int = layoutId
}
