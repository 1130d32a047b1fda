// Stand-in for the app-compat library's obfuscated activity delegate (not served): its open options
// menu, which s(menu) closes, and in l the window callback told of menus that open.
package j;

import o.j_2;

public class z_2 {
    public j_2 openMenu;
    public final WindowHolder l = new WindowHolder();

    /** Closes the panel of the menu, if it is the open one. */
    public void s(j_2 menu) {
        if (openMenu == menu) {
            openMenu = null;
        }
    }

    public static final class WindowHolder {
        public MenuCallback callback;
    }

    /** Told when a menu of a feature opens. */
    public interface MenuCallback {
        boolean onMenuOpened(int featureId, j_2 menu);
    }
}
