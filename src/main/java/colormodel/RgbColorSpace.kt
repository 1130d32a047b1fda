package colormodel

/**
 * An RGB colour space: primaries and white point, the RGB to XYZ [transform], the transfer
 * functions [oetf] and [eotf], the range of each component, and the parametric form of the
 * transfer functions when it has one.
 */
class RgbColorSpace(
    name: String,
    val primaries: FloatArray,
    val whitePoint: WhitePoint,
    val transform: FloatArray,
    val oetf: TransferFunction,
    val eotf: TransferFunction,
    val min: Float,
    val max: Float,
    val transferParameters: TransferParameters?,
    id: Int,
) : ColorSpaceModel(name, id)
