package accountevents

import accountoptions.AccountOption
import ru.alfabank.arch.dto.base.Account

/** The user picked [account] for [option]. */
data class AccountSelectedEvent(val account: Account, val option: AccountOption)
