// Stand-in for the material library's obfuscated font-fetch callback (not served).
package m8;

import android.graphics.Typeface;

public interface a_2 {
    /** The font was fetched. */
    void a(Typeface typeface);
}
