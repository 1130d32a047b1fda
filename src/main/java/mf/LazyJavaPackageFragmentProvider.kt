package mf

import gf.FqName
import nf.LazyJavaPackageFragment

/** Gives the fragments of each package, in the order given. */
class LazyJavaPackageFragmentProvider(private val fragments: List<LazyJavaPackageFragment>) {
    fun getPackageFragments(fqName: FqName): List<LazyJavaPackageFragment> = fragments.filter { it.fqName == fqName }
}
