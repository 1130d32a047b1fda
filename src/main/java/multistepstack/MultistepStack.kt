package multistepstack

/** The stack of multistep screens open now, known by [stackId]. */
data class MultistepStack(val stackId: String)
