package z

/** The state of a handler of a kind without one of its own. */
class DefaultState
