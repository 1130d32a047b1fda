package s0

/** The composer: R opens a replaceable group under a key and p closes the innermost one. */
open class o_2 {
    val groups = ArrayDeque<Int>()

    fun R(key: Int) {
        groups.addLast(key)
    }

    fun p(changed: Boolean) {
        check(groups.isNotEmpty()) { "No group to end" }
        groups.removeLast()
    }
}
