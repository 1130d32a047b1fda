package M4

import s2.e_2

/** The composition local of the request equality (a, a d_2). */
object z_2 {
    @JvmField
    val a = e_2("LocalAsyncImageModelEqualityDelegate")
}
