package resultmodel

import resultmapping.ResultContent

/** What a result screen shows. */
data class ResultModel(
    val title: String,
    val subtitle: String?,
    val description: String?,
    val comment: String?,
    val details: List<String>?,
    val image: ResultIcon?,
    val amount: ResultAmount?,
    val buttonText: String?,
    val isError: Boolean,
    val suggestion: ResultSuggestion?,
    val content: ResultContent,
)
