package transfermodel

import carddata.CardModel

/** The item that the rename request renames: a card. */
typealias TransferItem = CardModel
