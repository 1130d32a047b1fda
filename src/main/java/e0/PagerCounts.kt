package e0

/** A page's state: [items] holds its items. */
class PageState(@JvmField val items: List<Any?>)

/** Counts a pager's pages: [pager] is its pager. */
class PagerCounts(@JvmField val pager: Pager)

/** A pager with its page [counter]. */
class Pager(@JvmField val counter: PageCounter)

/** The number of pages shown so far. */
class PageCounter(@JvmField var count: Int = 0) {
    fun shownCount(): Int = count
}
