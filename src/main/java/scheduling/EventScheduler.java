package scheduling;

import backends.Backend;

import database.TransactionalStore;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

/** Schedules events for sending: through the registered backends, into the store. */
public final class EventScheduler {
    public static final Logger LOGGER = Logger.getLogger(EventScheduler.class.getName());

    public final Map<String, Backend> backendRegistry = new HashMap<>();
    public final Object store = new TransactionalStore();
}
