package cells

import cellsize.CellSize
import dividers.DividerMode

/** A list cell and the data behind it. */
data class CellItem(
    val content: CellContent,
    val alignment: CellAlignment,
    val size: CellSize,
    val dividers: DividerMode,
    val payload: Any?,
)
