// Stand-in for the app-compat library's obfuscated menu builder (not served), by title.
package o;

public class j_2 {
    public final String title;

    public j_2(String title) {
        this.title = title;
    }
}
