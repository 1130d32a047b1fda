package types

/** The type of a value, by name. */
class ValueType(val name: String)
