package app.rules

/** The kinds of consent the user gives, in the order of the consent string. */
enum class ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION
}
