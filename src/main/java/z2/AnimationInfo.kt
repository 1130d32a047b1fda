package z2

/** An animation of a fragment operation; [completeSpecialEffect] marks it finished. */
class AnimationInfo {
    @JvmField
    var finished = false

    fun completeSpecialEffect() {
        finished = true
    }
}
