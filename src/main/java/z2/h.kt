package z2

import android.view.ViewGroup

/** A fragment transition of the container [a]. */
class h(@JvmField val a: ViewGroup)
