package y4

import o0.RippleNode

/** Node helpers, and the reading of Kotlin binary classes. */
object C_2 {
    /** A class that carries Kotlin metadata. */
    class KotlinBinaryClass(val klass: Class<*>)

    /** The class as a Kotlin binary class, or null when it has no Kotlin metadata. */
    @JvmStatic
    fun r(klass: Class<*>): KotlinBinaryClass? =
        if (klass.getAnnotation(Metadata::class.java) != null) KotlinBinaryClass(klass) else null

    /** Marks [node] to be drawn again. */
    @JvmStatic
    fun invalidateDraw(node: RippleNode) {
        node.invalidations++
    }
}
