package runnables;

import database.TransactionalStore;

import scheduling.EventScheduler;

import transport.Destination;
import transport.Event;

/**
 * A task chosen by kind: 8 stores an event for its destination in the scheduler's store. A
 * cancelled task does nothing.
 */
public final class MultiTask implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;
    private volatile boolean cancelled;

    public MultiTask(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        if (kind != 8) {
            throw new IllegalArgumentException("Unknown task kind " + kind);
        }
        ((TransactionalStore) ((EventScheduler) first).store).persist((Destination) second, (Event) third);
    }
}
