package conditions

/** A condition that compares two values; each side is a literal or a "$name" reference to a value of the context. */
class DependencyConditionComparisonModel(val left: String, val right: String)
