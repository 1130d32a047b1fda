// Stand-in for the core library's obfuscated ContentInfo converter (not served): the platform
// ContentInfo a compat wrapper works on.
package X2;

import android.view.ContentInfo;

public final class h {
    private h() {
    }

    public static ContentInfo o(ContentInfo info) {
        return info;
    }
}
