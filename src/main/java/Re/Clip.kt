package Re

import E0.Modifier

/** Clipping. */
object Clip {
    /** Clips what modifier's content draws to its bounds. */
    @JvmStatic
    fun clipToBounds(modifier: Modifier): Modifier = modifier.then(ClipToBounds)

    object ClipToBounds : Modifier
}
