// Stand-in for the obfuscated internals of the MyTracker SDK (com.my.tracker), which its served AAR
// hides: a plain tracker that talks to no server and keeps what it is given.
package com.my.tracker.obfuscated;

/** A tracked event. */
public class m_2 {
    public final String name;

    public m_2(String name) {
        this.name = name;
    }
}
