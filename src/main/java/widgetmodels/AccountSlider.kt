package widgetmodels

/** A tab of the account slider. */
data class AccountTab(val title: String, val index: Int, val subtitle: String)

/** The slider over the accounts, with its selected tab. */
data class AccountSlider(val selected: Int, val tabs: List<AccountTab>)
