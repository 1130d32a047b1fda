/*
 * Adapts a stored transfer-function lambda to DoubleUnaryOperator for the platform RGB space.
 */
package colorspace

import colormodel.TransferFunction
import java.util.function.DoubleUnaryOperator
import kotlin.jvm.internal.Lambda

/** Exposes a [TransferFunction] as a [DoubleUnaryOperator]. */
class DoubleFunctionAdapter(
    val function: Lambda<*>,
    val kind: Int,
) : DoubleUnaryOperator {

    /**
     * For any kind, the lambda is invoked with the operand and its Number result is widened to
     * Double.
     */
    override fun applyAsDouble(operand: Double): Double {
        return when (kind) {
            0 -> ((function as TransferFunction).invoke(operand) as Number).toDouble()
            else -> ((function as TransferFunction).invoke(operand) as Number).toDouble()
        }
    }

}
