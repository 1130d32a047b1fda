// Stand-in for the core library's obfuscated ContentInfo accessors (not served); they read the platform
// ContentInfo.
package d2;

import android.content.ClipData;
import android.view.ContentInfo;

public final class c_2 {
    private c_2() {
    }

    public static int b(ContentInfo info) {
        return info.getFlags();
    }

    public static int u(ContentInfo info) {
        return info.getSource();
    }

    public static ClipData c(ContentInfo info) {
        return info.getClip();
    }
}
