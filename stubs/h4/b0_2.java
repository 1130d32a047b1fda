// Stand-in for the list library's obfuscated item layout params (not served): the holder of the item
// view, and whether the view must be redrawn.
package h4;

import android.view.ViewGroup;

public class b0_2 extends ViewGroup.MarginLayoutParams {
    public r0_2 a;
    public boolean c;

    public b0_2(int width, int height) {
        super(width, height);
    }
}
