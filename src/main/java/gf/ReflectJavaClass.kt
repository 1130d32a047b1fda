package gf

/**
 * A Java class seen by the class resolver: [fqName] is its fully qualified name (null for local and
 * anonymous classes) and [name] its simple name.
 */
class ReflectJavaClass(@JvmField val klass: Class<*>) {
    fun fqName(): FqName? = klass.canonicalName?.let { FqName(it) }

    fun name(): String = klass.simpleName
}
