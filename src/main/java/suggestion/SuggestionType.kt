package suggestion

/** What a result suggests doing next. */
enum class SuggestionType { BATTERY_OPTIMIZATION, SHORTCUT_ICON }
