package lookup

/** A service that looks values up. */
interface LookupService
