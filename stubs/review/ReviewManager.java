// Stand-in for the Play in-app review manager: it knows the app's package and has a review service
// only when the Play Store app is installed.
package review;

import android.content.Context;
import android.content.pm.PackageManager;

import logging.Logger;

import service.ReviewService;

public final class ReviewManager {
    public static final Logger logger = new Logger("ReviewService");
    public static final String STORE_PACKAGE = "com.android.vending";
    public final String packageName;
    public final ReviewService service;

    public ReviewManager(Context context) {
        this.packageName = context.getPackageName();
        this.service = storeInstalled(context) ? new ReviewService(context) : null;
    }

    private static boolean storeInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(STORE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
