package app.transfers

import app.ui.ActionRunnable
import com.google.android.material.appbar.AppBarLayout
import ru.alfabank.mobile.android.transfers.presentation.view.TransfersViewImpl

/**
 * Follows the transfers app bar: refresh is allowed only when it is fully open, and the toolbar
 * shows [title] once it is nearly closed.
 */
class TransfersOffsetListener(val view: TransfersViewImpl, val title: CharSequence) : AppBarLayout.OnOffsetChangedListener {
    var titleShown = false

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        ActionRunnable(this, verticalOffset, appBarLayout, 5).run()
    }
}
