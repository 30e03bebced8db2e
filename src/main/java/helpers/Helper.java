package helpers;

import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Either writes the clock into a time and a date view, or holds the review manager with a
 * main-thread handler.
 */
public final class Helper {
    public TextView timeView;
    public TextView dateView;
    public Object value;
    public Handler handler;

    public Helper(TextView timeView, TextView dateView, int kind, boolean unused) {
        this.timeView = timeView;
        this.dateView = dateView;
    }

    public Helper(Object reviewManager) {
        this.value = reviewManager;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /** Writes the current time, 12 or 24 hour as the device is set, and the date. */
    public final void setTime() {
        Date now = new Date();
        String timePattern = DateFormat.is24HourFormat(this.timeView.getContext()) ? "HH:mm" : "hh:mm";
        this.timeView.setText(new SimpleDateFormat(timePattern, Locale.getDefault()).format(now));
        this.dateView.setText(new SimpleDateFormat("EEEE, d MMMM", Locale.getDefault()).format(now));
    }
}
