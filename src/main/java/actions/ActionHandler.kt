package actions

/** Handles the actions of a screen. */
interface ActionHandler
