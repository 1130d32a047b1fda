package app.activity

/** Runs the pending work once, when its DeferredTask (kind 27) comes. */
class OneShotRunner(@JvmField var pending: Runnable?)
