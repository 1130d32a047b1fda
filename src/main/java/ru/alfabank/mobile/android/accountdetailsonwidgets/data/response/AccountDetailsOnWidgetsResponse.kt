package ru.alfabank.mobile.android.accountdetailsonwidgets.data.response

/** The accounts to show on the widget, and the details shown with them. */
class AccountDetailsOnWidgetsResponse(val accounts: List<Account>, val details: Details) {
    class Account(val title: String?, val subtitle: String?, val buttons: List<Button>, val products: List<Product>)

    /** A button by type (e.g. "refill") and title. */
    class Button(val type: String, val title: String)

    class Product(val name: String, val amount: String)

    /** The widget's header title and its action, if any. */
    class Details(val title: String, val action: Action?)

    class Action(val title: String, val deeplink: String)
}
