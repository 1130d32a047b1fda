package mf

import gf.FqName

/** Gives the fragments of each package, in the order given. */
class c_2(private val fragments: List<nf.q_2>) {
    fun a(fqName: FqName): List<nf.q_2> = fragments.filter { it.fqName == fqName }
}
