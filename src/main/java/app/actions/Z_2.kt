package app.actions

/** One link's interaction state. */
class Z_2(@JvmField val a: InteractionFlags = InteractionFlags())
