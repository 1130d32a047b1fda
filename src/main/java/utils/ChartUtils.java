package utils;

import android.content.res.Resources;

/** Number and size helpers for charts. */
public final class ChartUtils {
    private ChartUtils() {
    }

    /** Rounds to one significant digit, e.g. 0.0347 to 0.03 and 72 to 70; 0, NaN and infinities give 0. */
    public static double roundSignificant(double value) {
        if (value == 0.0d || Double.isNaN(value) || Double.isInfinite(value)) {
            return 0.0d;
        }
        double scale = Math.pow(10.0d, 1 - (int) Math.ceil(Math.log10(Math.abs(value))));
        return Math.round(value * scale) / scale;
    }

    /** Density-independent pixels to pixels on this device. */
    public static float toPixels(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
