package goals

/** Service that manages goals; handed to the kind-13 holder. */
interface GoalsManagementService
