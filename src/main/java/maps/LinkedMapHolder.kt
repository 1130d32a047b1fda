package maps

/** A map in access order, least recently used first. */
class LinkedMapHolder {
    val map = LinkedHashMap<Any?, Any?>(0, 0.75f, true)
}
