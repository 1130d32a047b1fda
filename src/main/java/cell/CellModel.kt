package cell

import color.ColorAttr

/** A list cell: its text with the colours of its label, supporting text and description. */
data class CellModel(
    val textVisibleSupportingColor: ColorAttr,
    val textVisibleLabelColor: ColorAttr,
    val textVisibleSupportingDescriptionColor: ColorAttr,
    val text: String
)
