package periods

/** How often something repeats. */
enum class Period { DAY, WEEK, MONTH, YEAR }
