package tasks;

import camera.capture.ImageProxy;
import camera.capture.LatestImageHolder;

/**
 * Work queued on an executor, chosen by kind: 4 lets a LatestImageHolder, whose pending image is
 * done, go on with the image waiting in it.
 */
public final class QueuedTask implements Runnable {
    public final Object target;
    public final int kind;

    public QueuedTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 4) {
            throw new IllegalArgumentException("Unknown task kind " + kind);
        }
        LatestImageHolder holder = (LatestImageHolder) target;
        synchronized (holder.lock) {
            holder.pendingRequest = null;
            ImageProxy next = holder.latestImage;
            if (next != null) {
                holder.latestImage = null;
                holder.acceptImage(next);
            }
        }
    }
}
