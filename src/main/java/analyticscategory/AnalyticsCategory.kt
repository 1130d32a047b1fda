package analyticscategory

/** The analytics category of an event. */
enum class AnalyticsCategory { ACCOUNT_DETAILS_ON_WIDGETS, SCREEN }
