package M4

import s2.e_2

/** The composition local of the inspection-mode handler (a, a t_2). */
object A_2 {
    @JvmField
    val a = e_2("LocalAsyncImagePreviewHandler")
}
