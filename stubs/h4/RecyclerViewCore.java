// Stand-in for the list library's RecyclerView as the code reaches it, through obfuscated members that the
// served RecyclerView lacks (it keeps these parts package-private under other names): the child helper
// f, the layout manager n, the recycler c, the state v3, the flags y3 and z3, W(view) for a view's holder and the debug switch P3. Children are added with
// addItem(holder); the recycler keeps a cache of holders that are not attached.
package h4;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;




public class RecyclerViewCore extends ViewGroup {
    public static boolean P3 = false;

    public final ChildHelper f = new ChildHelper();
    public LayoutManager n = new LayoutManager();
    public final Recycler c = new Recycler();
    public final State v3 = new State();
    /** Item positions changed since the last layout. */
    public boolean y3;
    /** Items changed since the last layout. */
    public boolean z3;

    public RecyclerViewCore(Context context) {
        super(context);
    }

    /** Attaches the holder's item view as the last child. */
    public void addItem(r0_2 holder) {
        b0_2 params = new b0_2(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.a = holder;
        addView(holder.a, params);
    }

    /** The holder of a child view, or null for a view that is not an item. */
    public static r0_2 W(View view) {
        if (view == null || !(view.getLayoutParams() instanceof b0_2)) {
            return null;
        }
        return ((b0_2) view.getLayoutParams()).a;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        y3 = false;
        z3 = false;
    }

    /** The attached children, and those of them that are hidden (c). */
    public final class ChildHelper {
        public final ArrayList<View> c = new ArrayList<>();

        public int G() {
            return getChildCount();
        }

        public View F(int index) {
            return getChildAt(index);
        }
    }

    /** Places items; told of adapter changes (n0 added, q0 removed, s0 changed, p0 moved). */
    public static class LayoutManager {
        public void n0(int positionStart, int itemCount) {
        }

        public void q0(int positionStart, int itemCount) {
        }

        public void s0(RecyclerViewCore recyclerView, int positionStart, int itemCount) {
        }

        public void p0(int from, int to) {
        }
    }

    /** Holders that are not attached: the cache c, from which h(index) drops one. */
    public static final class Recycler {
        public final ArrayList<r0_2> c = new ArrayList<>();

        public void h(int index) {
            c.remove(index);
        }
    }

    /** The state of the next layout; f: the item structure changed. */
    public static final class State {
        public boolean f;
    }
}
