package O2

/** A caption text being built: the text [a], its size [k] and what that size is a fraction of [j]. */
class a_2(var a: CharSequence) {
    var j: Int = Int.MIN_VALUE
    var k: Float = -Float.MAX_VALUE
}
