package rows

import cells.CellModel
import clicks.ClickAction
import shapes.IconModel

/**
 * A list row: its cell, right icon and click action; the other arguments are left at their
 * defaults, of which the last is the mask.
 */
class RowModel(
    val cell: CellModel?, val rightIcon: IconModel?, p2: Any?, p3: Any?, p4: Any?, p5: Boolean,
    val clickAction: ClickAction?, p7: Int, p8: Any?, defaults: Int,
)
