package e1

import s2.NamedKey

/** The composition local telling whether composition runs in an inspection (preview) tool. */
@JvmField
val LocalInspectionMode = NamedKey("LocalInspectionMode")
