package bundles

import android.os.Bundle
import popupactions.PopupActionType

/** Writes a value into a result bundle; kind 17 writes a popup's action type. */
class IndexedBundleWriter(val value: Any?, val kind: Int) {
    fun write(bundle: Bundle) {
        when (kind) {
            17 -> bundle.putString("POPUP_ACTION_TYPE", (value as PopupActionType?)?.name)
            else -> bundle.putString("VALUE", value?.toString())
        }
    }
}
