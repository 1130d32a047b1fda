package offerswidget

import androidx.recyclerview.widget.RecyclerView

/** The offers widget: its offers are the items of [recyclerView]. */
class OffersWidgetView(val recyclerView: RecyclerView, private val presenter: OffersWidgetPresenter) {
    fun presenter(): OffersWidgetPresenter = presenter
}
