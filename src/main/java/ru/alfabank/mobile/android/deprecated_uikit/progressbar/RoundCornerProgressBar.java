// The app's RoundCornerProgressBar: a bar whose filled width follows
// progress out of max once updateProgress is called.
package ru.alfabank.mobile.android.deprecated_uikit.progressbar;

import android.content.Context;
import android.view.View;

public class RoundCornerProgressBar extends View {
    public float progress;
    public float max = 100f;
    public int progressWidth;

    public RoundCornerProgressBar(Context context) {
        super(context);
    }

    public void updateProgress() {
        progressWidth = max <= 0f ? 0 : (int) (getWidth() * Math.min(progress, max) / max);
        invalidate();
    }
}
