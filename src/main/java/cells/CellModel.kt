package cells

import margins.Margins
import paddings.Paddings
import shapes.IconModel
import textview.TextViewModel

/**
 * A cell: its text, left icon, paddings and margins; the other arguments are left at their
 * defaults, of which the last is the mask.
 */
class CellModel(
    val title: TextViewModel?, val leftIcon: IconModel?, p2: Boolean, p3: Boolean, p4: Any?, val paddings: Paddings?,
    val margins: Margins?, p7: Any?, p8: Any?, p9: Any?, p10: Any?, p11: Any?, p12: Boolean, p13: Any?, defaults: Int,
)
