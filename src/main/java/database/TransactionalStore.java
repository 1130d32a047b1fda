package database;

import java.util.ArrayList;
import java.util.List;

import transport.Destination;
import transport.Event;

/** Keeps events to send, per destination; execute runs work as one transaction. */
public final class TransactionalStore {
    public final List<Object[]> events = new ArrayList<>();

    public synchronized void execute(Runnable work) {
        work.run();
    }

    public synchronized void persist(Destination destination, Event event) {
        events.add(new Object[] {destination, event});
    }
}
