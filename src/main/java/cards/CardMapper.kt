package cards

/** Maps cards to the models shown. */
interface CardMapper
