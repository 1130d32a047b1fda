package statemodels

/** A state that is in force. */
open class ActiveState
