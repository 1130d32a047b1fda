package paging

/** A pager's items and the listeners (PageListener) told when it nears their end. */
class PagerState(@JvmField val items: List<Any?>, @JvmField val listeners: List<Any?>)
