// Stand-in for an obfuscated class of the Google measurement library that no registry serves: the API a
// script handler is given, over the event context it acts on.
package com.google.android.gms.internal.measurement;

import events.EventContext;

public final class Y2_2 {
    public final EventContext a;

    public Y2_2(EventContext context) {
        this.a = context;
    }
}
