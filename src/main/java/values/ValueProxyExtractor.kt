package values

/** Resolves one side of a comparison: "$name" is the context's value of that name, anything else is itself. */
class ValueProxyExtractor {
    fun extract(context: ExtractionContext, reference: String): Any? =
        if (reference.startsWith("$")) context.values[reference.substring(1)] else reference
}
