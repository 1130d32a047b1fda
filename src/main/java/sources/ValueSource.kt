package sources

/** A source of values. */
interface ValueSource
