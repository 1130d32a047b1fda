// Stand-in for the material library's obfuscated collapsing-text helper (not served): it keeps a typeface
// and counts the times its layout is recalculated.
package j8;

import android.graphics.Typeface;

public class b_2 {
    public Typeface typeface;
    public int recalculations;

    /** Takes the typeface; true when it differs from the one held. */
    public boolean m(Typeface newTypeface) {
        if (typeface == newTypeface) {
            return false;
        }
        typeface = newTypeface;
        return true;
    }

    /** Recalculates the text layout. */
    public void i(boolean force) {
        recalculations++;
    }
}
