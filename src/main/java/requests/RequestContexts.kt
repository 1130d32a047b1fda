package requests

import rules.ConditionContext
import values.ExtractionContext

/** The context of the requests being made. */
object RequestContexts {
    /** The id sent with the current request. */
    @JvmStatic
    var requestId: String? = null

    @JvmStatic
    fun toExtractionContext(context: ConditionContext): ExtractionContext = ExtractionContext(context.values)
}
