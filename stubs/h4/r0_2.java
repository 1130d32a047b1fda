// Stand-in for the list library's view holder as the code reaches it, through members that the served
// RecyclerView.ViewHolder keeps package-private: its item view, its position, its flags and the payloads of
// pending partial rebinds.
package h4;

import android.view.View;

import java.util.List;

public class r0_2 {
    /** Flag: the holder is ignored by the list. */
    public static final int FLAG_IGNORE = 128;
    /** Flag: the holder's item was removed. */
    public static final int FLAG_REMOVED = 8;

    public final View itemView;
    public int mPosition = -1;
    public int mFlags;
    public List<Object> mPayloads;
    public List<Object> mUnmodifiedPayloads;

    public r0_2(View itemView) {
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
