package cells

import celldetails.DetailType
import imagemodel.ImageModel

/** What a list cell shows. */
data class CellContent(
    val title: String,
    val subtitle: String?,
    val value: String,
    val image: ImageModel,
    val status: String?,
    val detailType: DetailType,
)
