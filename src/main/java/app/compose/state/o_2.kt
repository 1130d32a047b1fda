package app.compose.state

/** A composer that also hands out the values provided for composition locals (k). */
open class o_2 : s0.o_2() {
    private val locals = HashMap<Any, Any?>()

    fun provide(key: Any, value: Any?) {
        locals[key] = value
    }

    fun k(key: Any): Any? {
        check(locals.containsKey(key)) { "No value provided for $key" }
        return locals[key]
    }
}
