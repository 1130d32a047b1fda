package remote

/** A client of a remote service. */
interface ServiceClient
