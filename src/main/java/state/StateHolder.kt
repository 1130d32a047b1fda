package state

/** A state shared between threads; for a call, 1 while it runs and 0 once it has ended. */
class StateHolder(@JvmField @Volatile var state: Int)
