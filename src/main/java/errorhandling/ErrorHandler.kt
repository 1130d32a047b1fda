package errorhandling

/** Handles errors of a stream. */
interface ErrorHandler
