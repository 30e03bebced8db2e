/*
 * Receives full-screen content events in one of two roles, fixed by the constructor. Kind 0 serves
 * the splash screen's ad: dismissing it clears the stored ad and routes to the first permission
 * screen, the second one or the settings screen, based on stored flags and current grants. Kind 1
 * forwards open and close events to a mediation listener's remote object after a main-thread
 * check, and logs a RemoteException instead of throwing it.
 */
package app.ads;

import admob.ContentCallback;
import adsutil.AdsLog;
import checks.ThreadChecks;
import mediation.MediationListener;

import android.content.Intent;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;

import com.dramenia.skull.pin.lockscreen.LockSettingPreference;
import com.dramenia.skull.pin.lockscreen.PermissionScreen1;
import com.dramenia.skull.pin.lockscreen.PermissionScreen2;
import com.dramenia.skull.pin.lockscreen.R;
import com.dramenia.skull.pin.lockscreen.Splash;
import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.internal.ads.Wa;
import com.google.android.gms.internal.ads.er;

public final class SplashAdCallback extends ContentCallback {
    /**
     * 0 when built from an AdLoadCallback, 1 when built for an adapter. Each event method branches
     * on it.
     */
    public final int kind;

    /**
     * For kind 0, an AdLoadCallback whose own target is the Splash activity. For kind 1, the
     * mediation listener.
     */
    public final Object target;

    public SplashAdCallback(AdLoadCallback callback) {
        this.kind = 0;
        this.target = callback;
    }

    @Override
    public final void onDismissed() {
        switch (this.kind) {
            case 0: {
                // Set the ad reference to null so you don't show the ad a second time.
                ((Splash) ((AdLoadCallback) target).target).splashAd = null;
                Log.d("TAG", "The ad was dismissed.");
                Splash splash = ((Splash) ((AdLoadCallback) target).target);
                // A permission step is skipped when its stored flag is true or the grant already
                // exists. For example, with the flag false but overlays already allowed, control
                // falls through to the notification check.
                if (!splash.preferences.getBoolean("_first_Perm1", false)) {
                    if (!Settings.canDrawOverlays(splash)) {

                        Intent toFirstPermission = new Intent(splash.getApplicationContext(), PermissionScreen1.class);
                        splash.startActivity(toFirstPermission);
                        splash.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                        splash.finish();
                        return;
                    }
                }
                if (!splash.preferences.getBoolean("second_Perm2", false)) {
                    String enabledNotificationListeners = Settings.Secure.getString(splash.getContentResolver(), "enabled_notification_listeners");
                    String packageName = splash.getPackageName();
                    // Substring test for this package in the listener list. A null setting counts
                    // as not granted, which sends the user to the second permission screen.
                    if (!(enabledNotificationListeners != null && enabledNotificationListeners.contains(packageName))) {
                        Intent toSecondPermission = new Intent(splash.getApplicationContext(), PermissionScreen2.class);
                        splash.startActivity(toSecondPermission);
                        splash.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                        splash.finish();
                        return;
                    }
                }

                // Reached only when both permission steps are done, so the splash ends on the
                // settings screen.
                Intent goToMainActivity = new Intent(splash.getApplicationContext(), LockSettingPreference.class);
                splash.startActivity(goToMainActivity);
                splash.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                splash.finish();
                return;
            }
            default: {
                er adapterListener = (er) target;
                ThreadChecks.ensureMainThread("#008 Must be called on the main UI thread.");
                AdsLog.info("Adapter called onAdClosed.");
                try {
                    ((Wa) adapterListener.n).b();
                    return;
                } catch (RemoteException e) {
                    AdsLog.warn("#007 Could not call remote method.", e);
                    return;
                }
            }
        }
    }

    @Override
    public void onShowFailed() {
        switch (kind) {
            case 0:
                // Set the ad reference to null so you don't show the ad a second time.
                ((Splash) ((AdLoadCallback) target).target).splashAd = null;
                Log.d("TAG", "The ad failed to show.");
            default:
        }
    }

    @Override
    public final void onShown() {

        switch (this.kind) {
            case 0: {
                Log.d("TAG", "The ad was shown.");
                return;
            }
            default: {
                er adapterListener = (er) target;
                ThreadChecks.ensureMainThread("#008 Must be called on the main UI thread.");
                AdsLog.info("Adapter called onAdOpened.");
                try {
                    ((Wa) adapterListener.n).r();
                    return;
                } catch (RemoteException e) {
                    AdsLog.warn("#007 Could not call remote method.", e);
                    return;
                }
            }
        }
    }

    /**
     * Builds a kind 1 callback whose target is the mediation listener.
     */
    public SplashAdCallback(AbstractAdViewAdapter abstractAdViewAdapter, MediationListener listener) {

        super();
        this.kind = 1;
        this.target = listener;
    }
}
