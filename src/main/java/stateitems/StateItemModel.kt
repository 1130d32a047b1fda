package stateitems

import images.IconModel

/** A settings item with its state. */
data class StateItemModel(val title: String, val subtitle: String, val description: String?, val isLoading: Boolean, val isEnabled: Boolean, val icon: IconModel)
