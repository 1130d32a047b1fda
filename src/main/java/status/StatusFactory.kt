package status

/** Makes the status cells of an operation. */
interface StatusFactory
