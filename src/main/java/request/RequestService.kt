package request

/** A service that takes requests. */
interface RequestService
