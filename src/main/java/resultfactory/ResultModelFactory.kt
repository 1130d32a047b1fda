/*
 * Builds a result screen's model by passing each argument straight into ResultModel in the same
 * order, with no defaults or checks.
 */
package resultfactory

import resultmapping.ResultContent
import resultmodel.ResultAmount
import resultmodel.ResultIcon
import resultmodel.ResultModel
import resultmodel.ResultSuggestion

object ResultModelFactory {
    /**
     * Nullable arguments stay null in the model; only title, isError and content are required.
     */
    fun create(
        title: String,
        subtitle: String?,
        description: String?,
        comment: String?,
        details: List<String>?,
        image: ResultIcon?,
        amount: ResultAmount?,
        buttonText: String?,
        isError: Boolean,
        suggestion: ResultSuggestion?,
        content: ResultContent,
    ): ResultModel = ResultModel(title, subtitle, description, comment, details, image, amount, buttonText, isError, suggestion, content)
}
