/*
 * Reacts to a result notification for one of two targets, picked by kind. Kind 0 queues follow-up
 * work on the executor of a LatestImageHolder reached through a weak reference. Every other kind
 * releases one open count on a RefCountedReader, closes the reader once it is closing and the
 * count reaches zero, then forwards the image to the reader's listener.
 */
package camera.capture;

import java.lang.ref.WeakReference;

import tasks.QueuedTask;

// Handles a result notification in one of two ways, chosen by kind.
public final class CallbackDispatcher implements ResultListener {
    public final int kind;
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void notifyResult(WrappedImage image) {
        switch (this.kind) {
            case 0: {
                // The holder is reached only through a weak reference and may already be
                // collected, in which case nothing is queued.
                final LatestImageHolder holder = (LatestImageHolder) ((WeakReference) ((TrackedImage) this.target).ownerRef).get();
                if (holder != null) {
                    holder.executor.execute(new QueuedTask(holder, 4));
                }
                return;
            }
            default: {
                final RefCountedReader reader = (RefCountedReader) this.target;
                ResultListener listener;
                // The decrement, the close check and the listener read share the reader's lock,
                // while the listener is called only after the lock is released. Example: with
                // openCount 1 and closing set, the count drops to 0 and the reader is closed.
                synchronized (reader.lock) {
                    --reader.openCount;
                    if (reader.closing && reader.openCount == 0) {
                        reader.close();
                    }
                    listener = reader.listener;
                }
                if (listener != null) {
                    listener.notifyResult(image);
                }
                return;
            }
        }
    }
}
