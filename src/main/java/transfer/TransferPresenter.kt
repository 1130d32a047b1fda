package transfer

import carddetails.CardDetailsPresenter

/** The presenter whose rename request branch 20 of UiActionLambda handles: the card details one. */
typealias TransferPresenter = CardDetailsPresenter
