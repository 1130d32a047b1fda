// Stand-in for the camera library's obfuscated internal camera-control interface (the camera library
// is not served, and its obfuscated names never are): the members that are forwarded to it.
package androidx.camera.core.impl;

import android.graphics.Rect;

import java.util.ArrayList;

import concurrent.PendingResult;

public interface s_2 {
    /** The sensor's crop region. */
    Rect H();

    /** Adds an interop configuration. */
    void I0(a0_2 config);

    /** Sets the flash mode. */
    void K(int mode);

    /** Submits capture requests, with a capture mode and a flash type. */
    PendingResult K0(ArrayList<Object> requests, int captureMode, int flashType);

    /** Drops the interop configuration. */
    void S0();

    /** Turns the torch on or off. */
    PendingResult U(boolean on);

    /** The current session configuration. */
    C_2 W();

    /** Hands over a session configuration. */
    void z0(C_2 config);
}
