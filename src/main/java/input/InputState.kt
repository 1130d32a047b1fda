package input

/** The input's two options. */
class InputState(@JvmField val primaryOption: Any?, @JvmField val secondaryOption: Any?)
