package N4

import coil3.ImageLoader

/** What an async image shows: the request (a, null for none) and the image loader that loads it (c). */
class a_2(@JvmField val a: Z4.g_2?, @JvmField val c: ImageLoader)
