package rest

/** A REST service. */
interface RestService
