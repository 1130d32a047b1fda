package resultmodel

import suggestion.SuggestionType

/** A suggestion under a result. */
data class ResultSuggestion(val text: String, val icon: ResultIcon, val type: SuggestionType)
