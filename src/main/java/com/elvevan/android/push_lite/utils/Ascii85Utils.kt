/*
 * Encodes bytes as Ascii85 text, turning each group of four bytes into five base-85 digits offset
 * from '!'.
 */
package com.elvevan.android.push_lite.utils

/** Ascii85 (btoa form: "z" for four zero bytes, a short last group truncated). */
internal object Ascii85Utils {
    fun encode(data: ByteArray): String {
        val out = StringBuilder()
        var i = 0
        while (i < data.size) {
            val n = minOf(4, data.size - i)
            var word = 0L
            for (j in 0 until 4) word = (word shl 8) or (if (j < n) (data[i + j].toLong() and 0xFF) else 0L)
            // Only a full group of four zero bytes becomes 'z'. A shorter group of zeros is
            // written as digits.
            if (n == 4 && word == 0L) {
                out.append('z')
            } else {
                val chars = CharArray(5)
                for (j in 4 downTo 0) {
                    chars[j] = ('!'.code + (word % 85).toInt()).toChar()
                    word /= 85
                }
                // A group of n bytes keeps n+1 digits, so two trailing bytes give three characters
                // and a full group gives five.
                out.append(chars, 0, n + 1)
            }
            i += 4
        }
        return out.toString()
    }
}
