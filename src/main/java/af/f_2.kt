package af

/**
 * The descriptor of a class; [h0] is the scope of the classes declared inside it.
 */
open class f_2(@JvmField val javaClass: Class<*>) {
    fun h0(): InnerScope = InnerScope(javaClass)

    /** Finds a class declared in [owner] by its simple name. */
    class InnerScope(private val owner: Class<*>) {
        fun g(name: String, location: `if`.c_2): Any? =
            owner.declaredClasses.firstOrNull { it.simpleName == name }?.let { f_2(it) }
    }
}
