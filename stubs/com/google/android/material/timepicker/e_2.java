// Stand-in for the material time picker's text presenter: f() shows the chosen time.
package com.google.android.material.timepicker;

import android.widget.TextView;

import java.util.Locale;

public final class e_2 {
    public final TextView display;
    public int hour;
    public int minute;

    public e_2(TextView display) {
        this.display = display;
    }

    public final void f() {
        this.display.setText(String.format(Locale.US, "%02d:%02d", this.hour, this.minute));
    }
}
