package states

/** A screen state mapped from a result. */
interface MappedState
