package cardview

import android.view.View
import android.widget.Toolbar
import views.LoadingView

/** The card details screen: its toolbar shows the selected card's title, [progress] a request running. */
class CardDetailsView(private val toolbar: Toolbar, private val progress: View) : LoadingView {
    fun toolbar(): Toolbar = toolbar

    override fun setLoading(loading: Boolean) {
        progress.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
