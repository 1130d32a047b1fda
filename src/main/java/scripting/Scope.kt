package scripting

/** The scope a script handler runs in: the variables it sees by name. */
class Scope(val values: MutableMap<String, Any?> = HashMap())
