// Stand-in for the list library's obfuscated view holder (not served): its item view, its position, its
// flags and the payloads of pending partial rebinds.
package h4;

import android.view.View;

import java.util.List;

public class r0_2 {
    /** Flag: the holder is ignored by the list. */
    public static final int FLAG_IGNORE = 128;
    /** Flag: the holder's item was removed. */
    public static final int FLAG_REMOVED = 8;

    public final View a;
    public int c = -1;
    public int j;
    public List<Object> k;
    public List<Object> l;

    public r0_2(View itemView) {
        this.a = itemView;
    }

    /** Adds flags. */
    public void a(int flags) {
        j |= flags;
    }

    /** Whether the list ignores this holder. */
    public boolean m() {
        return (j & FLAG_IGNORE) != 0;
    }

    /** Whether the holder's item was removed. */
    public boolean w() {
        return (j & FLAG_REMOVED) != 0;
    }

    /** Moves the holder's position by offset. */
    public void q(int offset, boolean applyToPreLayout) {
        c += offset;
    }

    @Override
    public String toString() {
        return "ViewHolder{position=" + c + " flags=" + j + "}";
    }
}
