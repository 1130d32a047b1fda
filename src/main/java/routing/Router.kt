package routing

/** Opens screens. */
interface Router
