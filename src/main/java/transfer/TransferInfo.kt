package transfer

/** A transfer's info as shown. */
data class TransferInfo(val payload: String?, val title: String?, val details: String?, val amount: String?, val subtext: String?)
