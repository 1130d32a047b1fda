// Stand-in for app-compat's AppCompatDelegateImpl as the code reaches it, through members that the served
// class keeps package-private: its window mWindow, whose callback is told of menus that open, and
// checkCloseActionMenu(menu), which closes the open options menu.
package j;

import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

public class AppCompatDelegateImpl {
    public MenuBuilder openMenu;
    public Window mWindow;

    /** Closes the panel of the menu, if it is the open one. */
    public void checkCloseActionMenu(MenuBuilder menu) {
        if (openMenu == menu) {
            openMenu = null;
        }
    }
}
