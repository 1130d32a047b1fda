package query

/** A service that answers queries. */
interface QueryService
