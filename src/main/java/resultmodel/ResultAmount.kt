package resultmodel

import money.Amount

/** The sum a result shows, with an optional [label]. */
data class ResultAmount(val label: String?, val amount: Amount)
