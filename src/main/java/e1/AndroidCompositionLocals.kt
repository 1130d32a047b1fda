package e1

import s2.e_2

/** The Context that composition runs in. */
@JvmField
val LocalContext = e_2("LocalContext")
