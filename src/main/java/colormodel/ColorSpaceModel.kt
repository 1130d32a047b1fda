package colormodel

/**
 * A colour space: its name and id. Models compare by identity, so each named space in
 * [ColorSpaceConstants] is one value.
 */
open class ColorSpaceModel(
    val name: String,
    val id: Int,
)
