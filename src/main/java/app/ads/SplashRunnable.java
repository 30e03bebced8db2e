/*
 * Drives the splash screen's ad startup in two steps. Kind 0 sets up the shared ads SDK at most
 * once across callers, running initialization on a background executor, a secondary executor or
 * the calling thread depending on flags, and then posts the second step to the UI thread. Any
 * other kind requests one full-screen ad unless one is already requested or held, and passes the
 * result to an AdLoadCallback bound to the splash.
 */
package app.ads;

import admob.LoadRequest;
import adsutil.AdsExecutors;
import adsutil.AdsLog;
import client.AdsInitializer;
import client.AdsRegistry;
import client.InitCallback;
import client.InitTask;
import fullscreen.FullScreenAd;
import support.RequestBuilder;

import android.os.RemoteException;

import com.dramenia.skull.pin.lockscreen.Splash;
import com.google.android.gms.internal.ads.L7;
import com.google.android.gms.internal.ads.Pa;
import com.google.android.gms.internal.ads.m8;

public final class SplashRunnable implements Runnable {
    public final int kind;

    public final Splash splash;

    public SplashRunnable(Splash splash, int kind) {
        this.kind = kind;
        this.splash = splash;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                // Listener for the initialization result. It is queued on the initializer unless
                // initialization has already finished, in which case reportStatus is called
                // instead.
                InitListener callback = new InitListener();

                final AdsInitializer instance = AdsInitializer.getInstance();
                boolean alreadyStarted;

                // Only the first caller that finds neither initializing nor initialized sets up
                // the SDK. Callers during setup queue their listener, and callers after it get
                // reportStatus. alreadyStarted true means this caller skips setup.
                synchronized (instance.lock) {
                    if (!instance.initializing && !instance.initialized) {
                        instance.initializing = true;
                        instance.listeners.add(callback);
                        // Proceed to initialize below.
                        alreadyStarted = false;
                    } else {
                        if (instance.initializing) {
                            instance.listeners.add(callback);
                        } else {
                            instance.reportStatus();
                        }
                        alreadyStarted = true;
                    }
                }
                // Setup runs under settingsLock, which is separate from lock, so callers arriving
                // while it runs can still queue their listeners without waiting.
                if (!alreadyStarted) {
                    synchronized (instance.settingsLock) {
                        try {
                            instance.prepare(splash);

                            // Callback and adapter creator are set on the manager before
                            // initialization starts. A RemoteException here is logged, and setup
                            // continues.
                            instance.manager.setInitializationCallback(new InitCallback(instance, 0));

                            instance.manager.setAdapterCreator(new Pa());

                        } catch (RemoteException e) {
                            AdsLog.error("MobileAdsSettingManager initialization failed", e);
                        }
                        L7.a(splash);
                        // Both this branch and the next require the same registry flag, and the m8
                        // values pick the executor. When neither holds, initialization runs
                        // synchronously on this thread.
                        if (((Boolean) m8.a.p()).booleanValue() && ((Boolean) AdsRegistry.instance.flags.a(L7.Ka)).booleanValue()) {
                            AdsLog.info("Initializing on bg thread");
                            AdsExecutors.background.execute(
                                    new InitTask(
                                            instance, splash, 0));
                        } else if (((Boolean) m8.b.p()).booleanValue() && ((Boolean) AdsRegistry.instance.flags.a(L7.Ka)).booleanValue()) {
                            AdsExecutors.secondary.execute(
                                    new InitTask(instance, splash, 1));
                        } else {
                            AdsLog.info("Initializing on calling thread");
                            instance.initialize(splash);
                        }
                    }

                }
                // Posted on every path, including when another caller is still initializing, so
                // the ad request does not wait for initialization to finish.
                splash.runOnUiThread(new SplashRunnable(splash, 1));
                return;
            }
            default: {
                // adRequested is set before loading, so a later run of this action on the UI
                // thread will not start a second load. An existing splashAd also skips loading.
                if (!splash.adRequested && splash.splashAd == null) {
                    splash.adRequested = true;
                    RequestBuilder builder = new RequestBuilder();
                    LoadRequest adRequest = new LoadRequest(builder);

                    FullScreenAd.load(
                            /* context= */ splash,
                            /* adUnitId= */ "YOUR_INTERSTITIAL_AD_UNIT_ID",
                            /* adRequest= */ adRequest,
                            /* loadCallback= */ new AdLoadCallback(splash, 0));
                }
            }
        }
    }
}
