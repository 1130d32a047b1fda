package semanticslambdas

import k1.j_2
import k1.u_2

/** A semantics setter; kind 18 sets the content description (key a) to the value. */
class ContentDescriptionSetter(private val value: String, private val kind: Int) : (j_2) -> Unit {
    override fun invoke(config: j_2) {
        check(kind == 18) { "Unknown setter $kind" }
        config.a[a] = listOf(value)
    }

    companion object {
        @JvmField
        val a = u_2<List<String>>("ContentDescription")
    }
}
