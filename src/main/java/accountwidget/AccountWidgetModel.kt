package accountwidget

import widgetmodels.AccountSlider

/** A page of the widget: its buttons and products. */
data class AccountWidgetPage(val buttons: List<ButtonModel>?, val products: List<ProductModel>)

/** The account widget: header, footer action, the slider when there are several accounts, the selected page, the pages and the refill button. */
data class AccountWidgetModel(
    val header: String,
    val action: ActionModel?,
    val slider: AccountSlider?,
    val selected: Int,
    val pages: List<AccountWidgetPage>,
    val refill: ButtonModel?,
)

data class ButtonModel(val type: String, val title: String)

data class ProductModel(val name: String, val amount: String)

data class ActionModel(val title: String, val deeplink: String)
