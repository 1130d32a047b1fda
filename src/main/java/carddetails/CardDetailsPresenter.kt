package carddetails

import carddata.CardModel
import io.reactivex.disposables.Disposable
import presenters.BasePresenter

/**
 * Card details: the user's cards, the one selected, the rename request while one is running and the
 * error of the last one that failed.
 */
class CardDetailsPresenter(var cards: List<CardModel>, var selectedCard: CardModel?) : BasePresenter() {
    var renameRequest: Disposable? = null
    var renameError: Throwable? = null
}
