// Stand-in for an obfuscated class of Sentry (io.sentry) that its served jar lacks: the hints of an event.
package io.sentry;

import java.util.HashMap;
import java.util.Map;

/** The hints given with an event, by name; readers lock on the hint itself. */
public final class s_2 {
    public final Map<String, Object> a = new HashMap<>();

    /** Stores a hint under a name. */
    public synchronized void c(Object hint, String name) {
        a.put(name, hint);
    }

    /** The hint under a name if it is of the type, else null. */
    public synchronized <T> T b(Class<T> type, String name) {
        Object hint = a.get(name);
        return type.isInstance(hint) ? type.cast(hint) : null;
    }
}
