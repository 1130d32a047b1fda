// Stand-in for the Material library's side sheet behaviour: the served class keeps these sizes in
// package-private members that the app reaches under obfuscated names (l, m, n, o), so it cannot
// be linked. It holds the sheet's measured sizes.
package com.google.android.material.sidesheet;

import android.view.View;

public class SideSheetBehavior<V extends View> {
    /** The width of the sheet. */
    public int l;
    /** The width of the parent. */
    public int m;
    /** The parent's inner edge. */
    public int n;
    /** The margin on the sheet's inner side. */
    public int o;
}
