package listing

/** A list's state: [count] holds the items already shown. */
class ListState(@JvmField val count: List<Any?>)
