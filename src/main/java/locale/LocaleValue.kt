package locale

/** A locale by its language tag. */
data class LocaleValue(val tag: String)
