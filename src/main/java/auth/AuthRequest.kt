package auth

/** A request that logs a user in. */
interface AuthRequest
