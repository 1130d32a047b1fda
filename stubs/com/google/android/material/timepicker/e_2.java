// Stand-in for com.google.android.material.timepicker.e_2, an obfuscated name the served material jar lacks:
// the presenter of a time picker, which O() shows again with the current time.
package com.google.android.material.timepicker;

import android.widget.TextView;
import java.util.Locale;

public class e_2 {
    public final TextView display;
    public int hour;
    public int minute;

    public e_2(TextView display) {
        this.display = display;
    }

    public void O() {
        display.setText(String.format(Locale.ROOT, "%02d:%02d", hour, minute));
    }
}
