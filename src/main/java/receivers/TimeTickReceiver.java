/*
 * Keeps a lock screen clock current by rewriting its time and date views each time the minute-tick
 * broadcast arrives.
 */
package receivers;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import helpers.Helper;

/**
 * Rewrites the clock on every TIME_TICK.
 */
public final class TimeTickReceiver extends EventReceiver {
    public final TextView timeView;
    public final TextView dateView;

    public TimeTickReceiver(TextView timeView, TextView dateView) {
        this.timeView = timeView;
        this.dateView = dateView;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any other action delivered to this receiver is ignored, so the views change only on a
        // tick.
        if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
            new Helper(this.timeView, this.dateView, 11, false).setTime();
        }
    }
}
