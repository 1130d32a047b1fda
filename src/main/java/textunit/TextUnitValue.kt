package textunit

/** The unit a text size is given in. */
enum class TextUnitValue { SP, DP, PX }
