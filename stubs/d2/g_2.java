// Stand-in for the core library's obfuscated ContentInfo-compat interface (not served).
package d2;

import android.content.ClipData;
import android.view.ContentInfo;

public interface g_2 {
    /** The flags. */
    int g();

    /** The platform ContentInfo. */
    ContentInfo d();

    int getSource();

    /** The clip. */
    ClipData f();
}
