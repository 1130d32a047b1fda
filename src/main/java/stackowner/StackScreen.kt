package stackowner

/** A screen of an activity stack. */
class StackScreen(val stackId: String)
