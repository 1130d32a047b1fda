package cardselection

/** How the card's details were entered. */
enum class CardFromInputType { MANUAL, SCAN, NFC }
