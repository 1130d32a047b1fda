// Stand-in for CameraX's androidx.camera.core.impl.DeferrableSurface (camera-core is not served here).
package androidx.camera.core.impl;

import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A surface that its users take (incrementUseCount) and give back (decrementUseCount); once closed
 * and no longer used, it is terminated and its termination future completes. Taking a closed
 * surface fails with SurfaceClosedException. It knows the class of the use case it belongs to.
 */
public class DeferrableSurface {
    /** A surface was used after it was closed. */
    public static final class SurfaceClosedException extends Exception {
        private final DeferrableSurface surface;

        public SurfaceClosedException(String message, DeferrableSurface surface) {
            super(message);
            this.surface = surface;
        }

        public DeferrableSurface getDeferrableSurface() {
            return surface;
        }
    }

    private final ResolvableFuture<Void> terminationFuture = ResolvableFuture.create();
    private int useCount;
    private boolean closed;
    private Class<?> containerClass;

    public ListenableFuture<Void> getTerminationFuture() {
        return terminationFuture;
    }

    public synchronized void incrementUseCount() throws SurfaceClosedException {
        if (closed) {
            throw new SurfaceClosedException("Cannot begin use on a closed surface.", this);
        }
        useCount++;
    }

    public synchronized void decrementUseCount() {
        if (useCount == 0) {
            throw new IllegalStateException("Decrementing use count past 0.");
        }
        useCount--;
        if (useCount == 0 && closed) {
            terminationFuture.set(null);
        }
    }

    /** The class of the use case that holds this surface, or null when none was set. */
    public Class<?> getContainerClass() {
        return containerClass;
    }

    public void setContainerClass(Class<?> containerClass) {
        this.containerClass = containerClass;
    }

    public synchronized void close() {
        if (!closed) {
            closed = true;
            if (useCount == 0) {
                terminationFuture.set(null);
            }
        }
    }
}
