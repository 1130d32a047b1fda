package decorators;

import backends.Backend;

import transport.Event;

/** A backend that adds what it needs to an event before it is stored. */
public interface DecoratingBackend extends Backend {
    Event decorate(Event event);
}
