package P2

import androidx.media3.common.util.ParsableByteArray

/** media3's ParsableByteArray under the obfuscated members the Matroska code calls: a, C, F and v are getData, reset, setPosition and readUnsignedInt. */
val ParsableByteArray.a: ByteArray get() = data

fun ParsableByteArray.C(limit: Int) = reset(limit)

fun ParsableByteArray.F(position: Int) = setPosition(position)

fun ParsableByteArray.v() = readUnsignedInt()
