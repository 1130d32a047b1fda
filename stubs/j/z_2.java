// Stand-in for the app-compat library's obfuscated activity delegate (not served): its open options
// menu, which s(menu) closes, and in l its window, whose callback is told of menus that open.
package j;

import android.view.Window;

import o.j_2;

public class z_2 {
    public j_2 openMenu;
    public Window l;

    /** Closes the panel of the menu, if it is the open one. */
    public void s(j_2 menu) {
        if (openMenu == menu) {
            openMenu = null;
        }
    }
}
