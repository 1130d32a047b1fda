package requests

/** Sends requests; handed to the kind-8 holder. */
interface RequestService
