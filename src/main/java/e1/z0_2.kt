package e1

import s2.e_2

/** The composition local telling whether composition runs in an inspection (preview) tool (a). */
object z0_2 {
    @JvmField
    val a = e_2("LocalInspectionMode")
}
