/*
 * Sets up and loads the lock screen's banner ad once, on the first global layout after views are
 * measured. It takes the container width in pixels, or the window or display width while the
 * container still reports 0, and converts it to dp. It then derives an adaptive banner height from
 * that width and the screen height, and hands the size and a fresh request to the ad view.
 */
package app.ads;

import admob.BannerSize;
import admob.LoadRequest;
import support.RequestBuilder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;
import android.view.WindowMetrics;

import com.dramenia.skull.pin.lockscreen.PinLockScreenActivity;

public final class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PinLockScreenActivity activity;

    public AdLayoutListener(PinLockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        BannerSize adSize;
        PinLockScreenActivity pinLockScreenActivity = this.activity;
        // Global layout fires on every layout pass. The flag is set before any work, so only the
        // first call gets past this check to configure and load the ad.
        if (pinLockScreenActivity.adSetupDone) {
            return;
        }
        pinLockScreenActivity.adSetupDone = true;
        pinLockScreenActivity.adLayout.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        int sdkInt = Build.VERSION.SDK_INT;
        WindowMetrics windowMetrics = null;

        // Window metrics are read only on API 30 and above. Below that, rect takes the display
        // size.
        if (sdkInt >= 30) {
            windowMetrics = pinLockScreenActivity.getWindowManager().getCurrentWindowMetrics();
        }

        Rect rect = new Rect();

        if (sdkInt >= 30) {
            rect = windowMetrics.getBounds();
        } else {
            pinLockScreenActivity.getWindowManager().getDefaultDisplay().getRectSize(rect);
        }

        // 0 means the container has not been laid out yet, in which case the window or display
        // width is used instead.
        float width = pinLockScreenActivity.adContainer.getWidth();

        if (width == 0.0f) {
            width = rect.width();
        }

        // Pixels to dp, truncated by the int cast. For example, 1080 px at density 2.75 gives 392
        // dp.
        int widthDp = (int) (width / pinLockScreenActivity.getResources().getDisplayMetrics().density);
        Context context = pinLockScreenActivity.getApplicationContext();
        if (context == null) {
            context = pinLockScreenActivity;
        }
        Resources resources = context.getResources();
        // -1 marks a screen height that could not be read, which selects BannerSize.INVALID below.
        int screenHeightDp = -1;

        if (resources != null) {
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            if (displayMetrics != null && resources.getConfiguration() != null) {
                screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
            }
        }
        if (screenHeightDp == -1) {
            adSize = BannerSize.INVALID;
        } else {
            // The height is the smallest of 90 dp, 15% of the screen height and a width-based
            // value, but never below 50. Example: at 392 dp wide and 800 dp tall, 392 is not above
            // 432, so the width rule gives round(392/320*50)=61. 15% of 800 is 120,
            // min(90,120,61)=61, and 61 stays above the 50 floor.
            adSize = new BannerSize(widthDp, Math.max(Math.min(Math.min(90, Math.round(screenHeightDp * 0.15f)), widthDp > 655 ? Math.round((widthDp / 728.0f) * 90.0f) : widthDp > 632 ? 81 : widthDp > 526 ? Math.round((widthDp / 468.0f) * 60.0f) : widthDp > 432 ? 68 : Math.round((widthDp / 320.0f) * 50.0f)), 50));
        }
        // The adaptive flag is set on the INVALID size as well as on a computed one.
        adSize.adaptive = true;
        pinLockScreenActivity.adLayout.setAdSize(adSize);
        RequestBuilder builder = new RequestBuilder();
        LoadRequest request = new LoadRequest(builder);
        pinLockScreenActivity.adLayout.load(request);

    }
}
