package operationactions

import unapproved.UnapprovedOperationsPresenter
import unapprovedmodels.OperationDetails
import unapprovedmodels.UnapprovedOperation
import androidx.fragment.app.FragmentActivity

/** A result handler chosen by kind: 24 hands the answer about an operation to its presenter. */
class OperationAction(
    @JvmField val presenter: Any,
    @JvmField val context: FragmentActivity,
    @JvmField val operation: UnapprovedOperation,
    @JvmField val details: OperationDetails,
    @JvmField val kind: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            24 -> (presenter as UnapprovedOperationsPresenter).onOperationResult(operation, details, result)
            else -> throw IllegalArgumentException("Unknown action kind $kind")
        }
    }
}
