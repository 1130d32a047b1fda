package spacing

data class Spacing(val dp: Int)

/** The same spacing on every side. */
data class EvenSpacing(val spacing: Spacing)

/** Spacing before and after. */
data class SpacingPair(val start: Spacing, val end: Spacing)
