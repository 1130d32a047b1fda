package ghostaccount

/** Repository of the ghost account; handed to the kind-10 holder. */
interface GhostAccountRepository
