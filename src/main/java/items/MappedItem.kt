package items

/** A list item mapped from a response item. */
interface MappedItem
