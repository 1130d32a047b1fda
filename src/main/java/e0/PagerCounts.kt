package e0

/** A page's state: [j] holds its items. */
class l(@JvmField val j: List<Any?>)

/** Counts a pager's pages: [d] is its pager. */
class t_2(@JvmField val d: Pager)

/** A pager with its page [c]ounter. */
class Pager(@JvmField val c: PageCounter)

/** The number of pages shown so far. */
class PageCounter(@JvmField var count: Int = 0) {
    fun g(): Int = count
}
