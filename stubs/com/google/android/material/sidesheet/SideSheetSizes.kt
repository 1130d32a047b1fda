// The Material side sheet behaviour's package-private sizes, for code outside its package: each reads
// the served class's own getter of the same name, which this package can reach.
package com.google.android.material.sidesheet

/** The width of the sheet. */
val SideSheetBehavior<*>.childWidth: Int get() = childWidth

/** The width of the parent. */
val SideSheetBehavior<*>.parentWidth: Int get() = parentWidth

/** The parent's inner edge. */
val SideSheetBehavior<*>.parentInnerEdge: Int get() = parentInnerEdge

/** The margin on the sheet's inner side. */
val SideSheetBehavior<*>.innerMargin: Int get() = innerMargin
