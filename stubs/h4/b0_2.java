// Stand-in for the list library's item layout params as the code reaches them, through members that the
// served RecyclerView.LayoutParams keeps package-private: the holder of the item view, and whether the
// view's decoration insets must be worked out again.
package h4;

import android.view.ViewGroup;

public class b0_2 extends ViewGroup.MarginLayoutParams {
    public r0_2 mViewHolder;
    public boolean mInsetsDirty;

    public b0_2(int width, int height) {
        super(width, height);
    }
}
