package pager

/** A page of the pager. */
data class PageInfo(val index: Int)
