// Stand-in for the list library's RecyclerView as the code reaches it, through members that the served
// RecyclerView keeps package-private: the child helper mChildHelper, the layout manager mLayout, the recycler
// mRecycler, the state mState, the flags mItemsAddedOrRemoved and mItemsChanged, getChildViewHolderInt(view)
// for a view's holder and the logging switch sVerboseLoggingEnabled, and its ViewHolder and LayoutParams
// with their package-private members. Children are added with addItem(holder); the recycler keeps a cache
// of holders that are not attached.
package h4;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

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
    public void addItem(ViewHolder holder) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.mViewHolder = holder;
        addView(holder.itemView, params);
    }

    /** The holder of a child view, or null for a view that is not an item. */
    public static ViewHolder getChildViewHolderInt(View view) {
        if (view == null || !(view.getLayoutParams() instanceof LayoutParams)) {
            return null;
        }
        return ((LayoutParams) view.getLayoutParams()).mViewHolder;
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
        public final ArrayList<ViewHolder> mCachedViews = new ArrayList<>();

        public void recycleCachedViewAt(int index) {
            mCachedViews.remove(index);
        }
    }

    /** The state of the next layout; mStructureChanged: the item structure changed. */
    public static final class State {
        public boolean mStructureChanged;
    }

    /** An item view's holder: its item view, its position, its flags and the payloads of pending partial rebinds. */
    public static class ViewHolder {
        /** Flag: the holder's item changed and must be bound again. */
        public static final int FLAG_UPDATE = 1 << 1;
        /** Flag: the holder's item was removed. */
        public static final int FLAG_REMOVED = 1 << 3;
        /** Flag: the holder is ignored by the list. */
        public static final int FLAG_IGNORE = 1 << 7;
        /** Flag: the holder must be bound again in full, without payloads. */
        public static final int FLAG_ADAPTER_FULLUPDATE = 1 << 10;

        public final View itemView;
        public int mPosition = -1;
        public int mFlags;
        public List<Object> mPayloads;
        public List<Object> mUnmodifiedPayloads;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public void addFlags(int flags) {
            mFlags |= flags;
        }

        /** Whether the list ignores this holder. */
        public boolean shouldIgnore() {
            return (mFlags & FLAG_IGNORE) != 0;
        }

        /** Whether the holder's item was removed. */
        public boolean isRemoved() {
            return (mFlags & FLAG_REMOVED) != 0;
        }

        /** Moves the holder's position by offset. */
        public void offsetPosition(int offset, boolean applyToPreLayout) {
            mPosition += offset;
        }

        @Override
        public String toString() {
            return "ViewHolder{position=" + mPosition + " flags=" + mFlags + "}";
        }
    }

    /** An item view's layout params: the holder of the view, and whether its decoration insets must be worked out again. */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public ViewHolder mViewHolder;
        public boolean mInsetsDirty;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
