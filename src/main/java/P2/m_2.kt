package P2

/** media3's LongArray under the obfuscated name the Matroska code uses; [a] is its add. */
typealias m_2 = androidx.media3.common.util.LongArray

fun m_2.a(value: Long) = add(value)
