package carddetails

import carddata.CardModel
import io.reactivex.disposables.Disposable
import presenters.BasePresenter

/** Card details: the user's cards, the one selected, and a rename request while one is running. */
class CardDetailsPresenter(var cards: List<CardModel>, var selectedCard: CardModel?) : BasePresenter() {
    var renameRequest: Disposable? = null
}
