// Stand-in for the obfuscated internals of the MyTracker SDK (com.my.tracker), which its served AAR
// hides: a plain tracker that talks to no server and keeps what it is given.
package com.my.tracker.obfuscated;

import android.content.Context;

/** Sends events. */
public final class w_2 {
    private w_2() {
    }

    /** Takes [event] with its [params] into the tracker [state]. */
    public static void b(Context context, w0_2 state, m_2 event, s0_2 params) {
        state.events.add(new Object[] {event, params});
    }
}
