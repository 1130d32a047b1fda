package accountoptions

/** What the account was picked for. */
data class AccountOption(val id: String, val title: String)
