// The app's SwipeChatPreviewContentView: a chat preview swiped
// sideways; settleSwipe snaps it back, or fully open past half its width.
package ru.alfabank.mobile.android.communications.presentation.view;

import android.content.Context;
import android.view.View;

public class SwipeChatPreviewContentView extends View {
    public SwipeChatPreviewContentView(Context context) {
        super(context);
    }

    public static void settleSwipe(SwipeChatPreviewContentView view) {
        float x = view.getTranslationX();
        view.setTranslationX(Math.abs(x) * 2 < view.getWidth() ? 0f : Math.signum(x) * view.getWidth());
    }
}
