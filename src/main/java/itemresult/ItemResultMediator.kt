package itemresult

import android.os.Bundle

/** Takes the chosen item out of a fragment result. */
class ItemResultMediator {
    @Suppress("DEPRECATION")
    fun getItem(result: Any?): Any? = (result as Bundle).get(ITEM_KEY)

    companion object {
        const val ITEM_KEY = "ITEM"
    }
}
