package P2

import androidx.media3.common.util.Assertions

/** media3's Assertions under the obfuscated name the Matroska code calls: [k] is checkStateNotNull. */
object b_2 {
    @JvmStatic
    fun <T> k(value: T?): T = Assertions.checkStateNotNull(value)
}
