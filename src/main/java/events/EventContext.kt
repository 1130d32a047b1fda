package events

/** The context an event runs in; its state may be replaced, for example to roll back a handler. */
class EventContext(var state: Any?)
