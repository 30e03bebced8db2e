/*
 * Reports the outcome of a full-screen ad load back to the screen that asked for it, with kind
 * choosing the branch. For the splash screen it records the ad or its absence, clears the loading
 * flag, swaps the skip view's background and hides the animated view, and on success also attaches
 * a content callback. For a PIN pad it only stores or clears the pad's ad field, which the pad
 * shows after a PIN is saved.
 */
package app.ads;

import adremote.ContentCallbackAdapter;
import adremote.RemoteAd;

import adsutil.AdsLog;

import android.os.RemoteException;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import app.pinui.PinPadView;

import com.dramenia.skull.pin.lockscreen.R;
import com.dramenia.skull.pin.lockscreen.Splash;
import com.google.android.gms.internal.ads.ia;

// Kind 0 serves the Splash screen, any other kind a PinPadView.
public final class AdLoadCallback extends fullscreen.AdLoadListener {
    /**
     * Fixes both the branch taken in each callback and the cast applied to target, so a kind
     * paired with the wrong kind of view fails with ClassCastException when the callback fires.
     */
    public final int kind;
    public final KeyEvent.Callback target;

    public AdLoadCallback(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdFailedToLoad(adcore.LoadFailure error) {
        switch (kind) {
            case 0: {
                Log.i("Oscillator", error.message);
                Splash splash = (Splash) target;
                splash.splashAd = null;
                splash.adLoading = false;
                // The progress view is hidden on both the failure and the success path.
                splash.skipView.setBackgroundResource(R.drawable.loading0001);
                splash.gifView.setVisibility(View.INVISIBLE);
                return;
            }
            default:
                ((PinPadView) target).ad = null;
                return;
        }
    }

    @Override
    public final void onAdLoaded(Object obj) {
        switch (kind) {
            case 0: {
                fullscreen.FullScreenAd interstitial = (fullscreen.FullScreenAd) obj;
                Splash splash = (Splash) target;
                splash.splashAd = interstitial;
                splash.adLoading = false;
                Log.i("Oscillator", "onAdLoaded");
                splash.skipView.setBackgroundResource(R.drawable.loading0000);
                splash.gifView.setVisibility(View.INVISIBLE);
                // The content callback wraps this listener and is attached only when the RemoteAd
                // read from the loaded ad is non-null; a RemoteException is logged and swallowed,
                // so the splash state set above stays in place either way.
                SplashAdCallback callback = new SplashAdCallback(this);
                ia interstitialAd = (ia) interstitial;
                try {
                    RemoteAd remoteAd = interstitialAd.c;
                    if (remoteAd != null)
                        remoteAd.setContentCallback(new ContentCallbackAdapter(callback));
                } catch (RemoteException e) {
                    AdsLog.warn("#007 Could not call remote method.", e);
                }
                return;
            }
            default: {
                fullscreen.FullScreenAd banner = (fullscreen.FullScreenAd) obj;
                ((PinPadView) target).ad = banner;
                return;
            }
        }
    }
}
