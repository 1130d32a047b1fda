// Stand-in for the obfuscated internals of the MyTracker SDK (com.my.tracker), which its served AAR
// hides: a plain tracker that talks to no server and keeps what it is given.
package com.my.tracker.obfuscated;

import java.util.ArrayList;
import java.util.List;

/** The state of the tracker: the events it has taken. */
public class w0_2 {
    public final List<Object[]> events = new ArrayList<>();
}
