package z2

import android.view.ViewGroup

/** A fragment transition of the [container]. */
class DefaultSpecialEffectsController(@JvmField val container: ViewGroup)
