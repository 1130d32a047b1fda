package values

/** The named values that references are resolved against. */
class ExtractionContext(val values: Map<String, Any?>)
