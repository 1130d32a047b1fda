// Stand-in for an obfuscated helper placed in the media-compat package, which no registry serves.
package android.support.v4.media.session

object b_2 {
    /** Builds a text by running [builder]. */
    @JvmStatic
    fun <T> S(builder: () -> T): T = builder()
}
