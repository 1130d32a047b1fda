// Stand-in for the list library's RecyclerView as the code reaches it, through members that the served
// RecyclerView keeps package-private: the child helper mChildHelper, the layout manager mLayout, the recycler
// mRecycler, the state mState, the flags mItemsAddedOrRemoved and mItemsChanged, getChildViewHolderInt(view)
// for a view's holder and the logging switch sVerboseLoggingEnabled. Children are added with
// addItem(holder); the recycler keeps a cache of holders that are not attached.
package h4;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;




public class RecyclerViewCore extends ViewGroup {
    public static boolean sVerboseLoggingEnabled = false;

    public final ChildHelper mChildHelper = new ChildHelper();
    public LayoutManager mLayout = new LayoutManager();
    public final Recycler mRecycler = new Recycler();
    public final State mState = new State();
    /** Item positions changed since the last layout. */
    public boolean mItemsAddedOrRemoved;
    /** Items changed since the last layout. */
    public boolean mItemsChanged;

    public RecyclerViewCore(Context context) {
        super(context);
    }

    /** Attaches the holder's item view as the last child. */
    public void addItem(r0_2 holder) {
        b0_2 params = new b0_2(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.mViewHolder = holder;
        addView(holder.itemView, params);
    }

    /** The holder of a child view, or null for a view that is not an item. */
    public static r0_2 getChildViewHolderInt(View view) {
        if (view == null || !(view.getLayoutParams() instanceof b0_2)) {
            return null;
        }
        return ((b0_2) view.getLayoutParams()).mViewHolder;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mItemsAddedOrRemoved = false;
        mItemsChanged = false;
    }

    /** The attached children, and those of them that are hidden (mHiddenViews). */
    public final class ChildHelper {
        public final ArrayList<View> mHiddenViews = new ArrayList<>();

        public int getUnfilteredChildCount() {
            return getChildCount();
        }

        public View getUnfilteredChildAt(int index) {
            return getChildAt(index);
        }
    }

    /** Places items; told of adapter changes. */
    public static class LayoutManager {
        public void onItemsAdded(int positionStart, int itemCount) {
        }

        public void onItemsRemoved(int positionStart, int itemCount) {
        }

        public void onItemsUpdated(RecyclerViewCore recyclerView, int positionStart, int itemCount) {
        }

        public void onItemsMoved(int from, int to) {
        }
    }

    /** Holders that are not attached: the cache mCachedViews, from which recycleCachedViewAt(index) drops one. */
    public static final class Recycler {
        public final ArrayList<r0_2> mCachedViews = new ArrayList<>();

        public void recycleCachedViewAt(int index) {
            mCachedViews.remove(index);
        }
    }

    /** The state of the next layout; mStructureChanged: the item structure changed. */
    public static final class State {
        public boolean mStructureChanged;
    }
}
