package nf

import gf.FqName

/**
 * The fragment of a Java package [fqName]; [scope].javaScope finds the package classes that
 * [loader] loads.
 */
class LazyJavaPackageFragment(@JvmField val fqName: FqName, loader: ClassLoader) {
    @JvmField
    val scope = JvmPackageScope(LazyJavaPackageScope(fqName, loader))

    class JvmPackageScope(@JvmField val javaScope: LazyJavaPackageScope)

    class LazyJavaPackageScope(private val fqName: FqName, private val loader: ClassLoader) {
        /** The descriptor of the class [name] of this package, or null when there is none. */
        fun findClassifierByJavaClass(name: String, javaClass: gf.ReflectJavaClass): af.ClassDescriptor? {
            val binaryName = if (fqName.value.isEmpty()) name else fqName.value + "." + name
            return try {
                af.ClassDescriptor(Class.forName(binaryName, false, loader))
            } catch (e: ClassNotFoundException) {
                null
            }
        }
    }
}
