// Stand-in for the Play review API's review info value: the confirmation PendingIntent, or a no-op
// flow that shows nothing.
package review;

import android.app.PendingIntent;

public final class ReviewDataImpl extends ReviewData {
    public final PendingIntent confirmationIntent;
    public final boolean noOp;

    public ReviewDataImpl(PendingIntent confirmationIntent, boolean noOp) {
        this.confirmationIntent = confirmationIntent;
        this.noOp = noOp;
    }
}
