package choices

/** Two branches: [ifTrue] is picked when a condition holds, else [ifFalse]. */
data class Choice(val ifTrue: Any?, val ifFalse: Any?)
