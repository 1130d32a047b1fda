package z2

/** An animation of a fragment operation; [j] marks it finished, once. */
class d_2 {
    @JvmField
    var finished = false

    fun j() {
        finished = true
    }
}
