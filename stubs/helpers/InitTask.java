// Stand-in for the consent SDK's info-update request. No network: it answers "not required",
// marks the info updated, stores NOT_REQUIRED, allows ads, then tells the success listener on the
// main thread.
package helpers;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.ads.ConsentCallbackAdapter;
import app.ads.PrivacyOptionsCallback;

import params.RequestParameters;

public final class InitTask implements Runnable {
    public final Requester requester;
    public final Activity activity;
    public final RequestParameters parameters;
    public final PrivacyOptionsCallback successListener;
    public final ConsentCallbackAdapter failureListener;
    public final int kind;

    public InitTask(Requester requester, Activity activity, RequestParameters parameters,
            PrivacyOptionsCallback successListener, ConsentCallbackAdapter failureListener, int kind) {
        this.requester = requester;
        this.activity = activity;
        this.parameters = parameters;
        this.successListener = successListener;
        this.failureListener = failureListener;
        this.kind = kind;
    }

    @Override
    public void run() {
        MobileAdsInitializer info = requester.info;
        info.store.prefs.edit().putString("privacy_options_requirement_status", "NOT_REQUIRED").commit();
        synchronized (info.lock) {
            info.infoUpdated = true;
            info.canRequest = true;
        }
        new Handler(Looper.getMainLooper()).post(successListener::onConsentInfoUpdated);
    }
}
