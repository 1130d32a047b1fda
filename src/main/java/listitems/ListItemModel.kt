package listitems

import leading.ContentModel
import trailing.TrailingIconModel

/** A list item: its content, trailing icon and what it hands on when picked. */
data class ListItemModel(val content: ContentModel, val trailing: TrailingIconModel?, val payload: Any? = null)
