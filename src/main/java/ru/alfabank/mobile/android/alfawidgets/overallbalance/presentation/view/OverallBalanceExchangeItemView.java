// The app's OverallBalanceExchangeItemView: only its animating flag.
package ru.alfabank.mobile.android.alfawidgets.overallbalance.presentation.view;

import android.content.Context;
import android.view.View;

public class OverallBalanceExchangeItemView extends View {
    /**
     * Starts false and is set and cleared only by callers.
     */
    public boolean isAnimating;

    /**
     * Lacking an AttributeSet constructor, it cannot be inflated from XML.
     */
    public OverallBalanceExchangeItemView(Context context) {
        super(context);
    }
}
