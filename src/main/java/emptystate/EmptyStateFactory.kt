package emptystate

/** Makes the view shown when a list is empty. */
interface EmptyStateFactory
