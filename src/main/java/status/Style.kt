package status

/** How a status is shown. */
enum class Style { SUCCESS, FAILURE }
