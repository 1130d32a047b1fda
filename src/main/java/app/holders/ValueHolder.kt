package app.holders

/** Holds one value. */
class ValueHolder(@JvmField var value: Any?)
