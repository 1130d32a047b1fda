// Stand-in for the obfuscated internals of the MyTracker SDK (com.my.tracker), which its served AAR
// hides: a plain tracker that talks to no server and keeps what it is given.
package com.my.tracker.obfuscated;

/** The parameters an event is sent with. */
public class s0_2 {
}
