package app.cardfields

/** Holds the CVV field of a card form. */
class CvvFieldHolder(val field: Any)
