package x

import y.q_2

/** The camera device side of session opening: O asks it to create a session with a configuration. */
class p_2 {
    @JvmField
    val created = ArrayList<q_2>()

    fun O(configuration: q_2) {
        created.add(configuration)
    }
}
