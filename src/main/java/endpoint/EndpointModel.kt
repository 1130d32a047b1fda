package endpoint

/** Where a service's requests go. */
interface EndpointModel
