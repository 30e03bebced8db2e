// Stand-in for the Play Store's review service connection: it answers review-flow requests with a
// confirmation PendingIntent for the store's page of the app.
package service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import review.ReviewDataImpl;
import review.ReviewManager;

public final class ReviewService {
    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ReviewService(Context context) {
        this.context = context;
    }

    public Handler getHandler() {
        return this.handler;
    }

    /** The review data for a flow request from {@code packageName}. */
    public ReviewDataImpl requestReviewFlow(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                .setPackage(ReviewManager.STORE_PACKAGE);
        PendingIntent confirmation = PendingIntent.getActivity(this.context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        return new ReviewDataImpl(confirmation, false);
    }
}
