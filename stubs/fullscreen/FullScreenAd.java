// Stand-in for the ads SDK's full-screen (interstitial) ad, also named interstitial.InterstitialAdBase:
// a load hands the callback a blank ad on the main thread. No network.
package fullscreen;

import admob.LoadRequest;

import adremote.RemoteAd;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.ia;

public abstract class FullScreenAd {
    public static void load(Context context, String adUnitId, LoadRequest request, AdLoadListener callback) {
        ia ad = new ia(adUnitId, new RemoteAd());
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(ad));
    }

    public abstract void show(Activity activity);
}
