package gf

/**
 * A Java class seen by the class resolver: [c] is its fully qualified name (null for local and
 * anonymous classes) and [e] its simple name.
 */
class n_2(@JvmField val a: Class<*>) {
    fun c(): FqName? = a.canonicalName?.let { FqName(it) }

    fun e(): String = a.simpleName
}
