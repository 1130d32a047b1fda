// Stand-in for the core library's ContentInfo-compat implementation interface, which the served
// ContentInfoCompat keeps private (not served under this name).
package d2;

import android.content.ClipData;
import android.view.ContentInfo;

public interface g_2 {
    int getFlags();

    /** The platform ContentInfo. */
    ContentInfo getWrapped();

    int getSource();

    ClipData getClip();
}
