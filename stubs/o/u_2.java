// Stand-in for the app-compat library's obfuscated menu presenter callback (not served).
package o;

public interface u_2 {
    /** The menu closed. */
    void b(j_2 menu, boolean allMenusAreClosing);

    /** A submenu opens; true when it was handled. */
    boolean i(j_2 menu);
}
