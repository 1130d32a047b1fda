package mvi

/** The state a store holds. */
interface State

/** What happens to a store: reduced into a new state, or mapped to a command. */
interface Effect

/** What a store asks its side-effect handler to do. */
interface Command
