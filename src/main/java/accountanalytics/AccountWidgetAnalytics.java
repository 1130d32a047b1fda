package accountanalytics;

import java.util.ArrayList;
import java.util.List;

import ru.alfabank.mobile.android.accountdetailsonwidgets.data.response.AccountDetailsOnWidgetsResponse;

/** The analytics of the account widget. */
public final class AccountWidgetAnalytics {
    public static final AccountWidgetAnalytics INSTANCE = new AccountWidgetAnalytics();
    /** The dimension set of account widget events. */
    public static final String PARAMETERS = "account_widget";

    private AccountWidgetAnalytics() {
    }

    /** The types of the buttons shown, in order; none for no buttons. */
    public static List<Object> buttonParameters(List<AccountDetailsOnWidgetsResponse.Button> buttons) {
        List<Object> types = new ArrayList<>();
        if (buttons != null) {
            for (AccountDetailsOnWidgetsResponse.Button button : buttons) {
                types.add(button.getType());
            }
        }
        return types;
    }
}
