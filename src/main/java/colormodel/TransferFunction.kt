package colormodel

import kotlin.jvm.internal.Lambda

/** A transfer function (an opto-electronic one or its inverse) of an RGB space. */
abstract class TransferFunction : Lambda<Double>(1), (Double) -> Double
