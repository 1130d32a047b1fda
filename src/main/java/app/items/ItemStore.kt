package app.items

import app.items.model.Item

/** The rows an [ItemsAdapter] shows; [mode] is how they are laid out (0 list, other values grid). */
class ItemStore(@JvmField var mode: Int, @JvmField val items: MutableList<Item> = ArrayList())
