package actionresult

/** How an action ended: nothing to do, to be retried, or done. */
enum class ActionResult { None, Retry, Done }

/** The step that runs the action again. */
object RetryAction
