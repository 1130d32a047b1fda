package badges

/** The badge shown on a leading image. */
enum class BadgeType { ACCOUNT, CARD }
