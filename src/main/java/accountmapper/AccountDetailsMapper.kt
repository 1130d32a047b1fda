package accountmapper

import accountwidget.ActionModel
import accountwidget.ButtonModel
import productsmapper.ProductsMapper
import ru.alfabank.mobile.android.accountdetailsonwidgets.data.response.AccountDetailsOnWidgetsResponse
import strings.StringProvider

/** Maps the account widget's response to its models. */
class AccountDetailsMapper(val productsMapper: Any, val stringProvider: Any) {
    /** The header: the details' title, marked when several accounts are shown in a slider. */
    fun mapHeader(response: AccountDetailsOnWidgetsResponse, slider: Boolean): String =
        if (slider) "${response.details.title} (${response.accounts.size})" else response.details.title

    fun mapButtons(buttons: List<AccountDetailsOnWidgetsResponse.Button>): List<ButtonModel> = buttons.map { mapRefillButton(it) }

    fun mapRefillButton(button: AccountDetailsOnWidgetsResponse.Button): ButtonModel = ButtonModel(button.type, button.title)

    companion object {
        @JvmStatic
        fun mapAction(action: AccountDetailsOnWidgetsResponse.Action): ActionModel = ActionModel(action.title, action.deeplink)
    }
}
