package nf

import gf.FqName

/**
 * The fragment of a Java package [fqName]; [l].d is its scope, which finds the package classes
 * that [loader] loads.
 */
class q_2(@JvmField val fqName: FqName, loader: ClassLoader) {
    @JvmField
    val l = Members(PackageScope(fqName, loader))

    class Members(@JvmField val d: PackageScope)

    class PackageScope(private val fqName: FqName, private val loader: ClassLoader) {
        /** The descriptor of the class [name] of this package, or null when there is none. */
        fun v(name: String, javaClass: gf.n_2): af.ClassDescriptor? {
            val binaryName = if (fqName.value.isEmpty()) name else fqName.value + "." + name
            return try {
                af.ClassDescriptor(Class.forName(binaryName, false, loader))
            } catch (e: ClassNotFoundException) {
                null
            }
        }
    }
}
