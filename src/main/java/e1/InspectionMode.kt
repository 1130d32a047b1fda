package e1

import s2.e_2

/** The composition local telling whether composition runs in an inspection (preview) tool. */
@JvmField
val LocalInspectionMode = e_2("LocalInspectionMode")
