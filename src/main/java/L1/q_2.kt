package L1

import androidx.constraintlayout.widget.ConstraintSet

/** A ConstraintSet under the short names its callers use: [g] connects two sides, [e] clears one. */
class q_2 : ConstraintSet() {
    fun g(startId: Int, startSide: Int, endId: Int, endSide: Int) = connect(startId, startSide, endId, endSide)

    fun e(viewId: Int, side: Int) = clear(viewId, side)
}
