package e1

import s2.NamedKey

/** The Context that composition runs in. */
@JvmField
val LocalContext = NamedKey("LocalContext")
