// Stand-in for an obfuscated class of CameraX (androidx.camera.core.impl) that its served jar lacks.
package androidx.camera.core.impl;

import androidx.concurrent.futures.ResolvableFuture;

/**
 * A surface that its users take (d) and give back (b); once closed (a) and no longer used, it is
 * terminated and the future e completes. Taking a closed surface fails with E_2.
 */
public class F_2 {
    public final ResolvableFuture<Void> e = ResolvableFuture.create();
    private int useCount;
    private boolean closed;

    public synchronized void d() throws E_2 {
        if (closed) {
            throw new E_2("Cannot begin use on a closed surface.");
        }
        useCount++;
    }

    public synchronized void b() {
        if (useCount == 0) {
            throw new IllegalStateException("Decrementing use count past 0.");
        }
        useCount--;
        if (useCount == 0 && closed) {
            e.set(null);
        }
    }

    public synchronized void a() {
        if (!closed) {
            closed = true;
            if (useCount == 0) {
                e.set(null);
            }
        }
    }
}
