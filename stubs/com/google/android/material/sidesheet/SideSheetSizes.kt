// Stand-in for the obfuscated names (l, m, n, o) under which the code reads the Material side sheet
// behaviour's package-private sizes; here they read the served class's own getters, which this
// package can reach.
package com.google.android.material.sidesheet

/** The width of the sheet. */
val SideSheetBehavior<*>.l: Int get() = childWidth

/** The width of the parent. */
val SideSheetBehavior<*>.m: Int get() = parentWidth

/** The parent's inner edge. */
val SideSheetBehavior<*>.n: Int get() = parentInnerEdge

/** The margin on the sheet's inner side. */
val SideSheetBehavior<*>.o: Int get() = innerMargin
