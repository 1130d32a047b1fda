package semanticslambdas

import k1.SemanticsConfiguration
import k1.SemanticsPropertyKey

/** A semantics setter; kind 18 sets the content description (key a) to the value. */
class ContentDescriptionSetter(private val value: String, private val kind: Int) : (SemanticsConfiguration) -> Unit {
    override fun invoke(config: SemanticsConfiguration) {
        check(kind == 18) { "Unknown setter $kind" }
        config.props[a] = listOf(value)
    }

    companion object {
        @JvmField
        val a = SemanticsPropertyKey<List<String>>("ContentDescription")
    }
}
