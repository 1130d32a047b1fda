package M4

import coil3.ImageLoader

/** Gives an async image's state in inspection mode, in place of loading. */
fun interface t_2 {
    suspend fun a(loader: ImageLoader, request: Z4.g_2): Any?
}
