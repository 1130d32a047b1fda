package V

/** A growable list of objects: [a] holds the items, the first [b] of them in use. */
class y_2 {
    @JvmField var a: Array<Any?> = arrayOfNulls(4)
    @JvmField var b = 0

    /** Adds [item] at the end. */
    fun a(item: Any?) {
        if (b == a.size) a = a.copyOf(b * 2)
        a[b++] = item
    }

    /** Removes the first item equal to [item]; gives whether one was there. */
    fun c(item: Any?): Boolean {
        val index = (0 until b).firstOrNull { a[it] == item } ?: return false
        System.arraycopy(a, index + 1, a, index, b - index - 1)
        a[--b] = null
        return true
    }
}
