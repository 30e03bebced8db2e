/*
 * Launch screen. onCreate logs the ads SDK version, gets or creates the shared AdsManager, and
 * queues a consent request task on the requester's executor. It starts ads at once when the
 * initializer reports it is already initialized. Then a 5 s TimeoutRunnable is posted and the skip
 * button is wired. initMobileAds runs at most once per activity: it swaps a new status collector
 * into MobileAdsState and starts SplashRunnable on a new thread.
 */
package com.dramenia.skull.pin.lockscreen;

import helpers.TaskExecutor;
import helpers.MobileAdsInitializer;
import helpers.InitTask;
import helpers.Requester;
import helpers.TimeoutRunnable;

import config.AdConfig;

import state.MobileAdsState;

import app.ads.ActivityCallbacks;
import app.ads.ConsentCallbackAdapter;
import app.ads.ClickActionListener;
import app.ads.PrivacyOptionsCallback;
import app.ads.SplashRunnable;

import ads.InitStatusCollector;
import ads.VersionInfo;

import common.AdsManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.google.android.gms.internal.ads.f0_2;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import params.RequestParameters;

import pl.droidsonroids.gif.GifImageView;

import holders.ValueHolder;

import service.ConfigBuilder;

public class Splash extends BaseActivity {
    public GifImageView gifView;
    public ImageView skipView;
    public Handler handler;
    public TimeoutRunnable timeoutRunnable;
    public SharedPreferences preferences;
    public AdsManager adsManager;
    public AdConfig adConfig;
    public boolean started;
    public fullscreen.FullScreenAd splashAd;
    public boolean adLoading;
    public boolean adRequested;
    public final AtomicBoolean initStarted = new AtomicBoolean(false);
    public static final int requestCode = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        StringBuilder builder = new StringBuilder("Google Mobile Ads SDK Version: ");
        MobileAdsState.getInstance();
        // The text is split on a literal dot. Exactly three numeric parts give, for example,
        // VersionInfo(23, 6, 0); any other count, or a part that is not a number, falls back to
        // 0.0.0.
        String[] parts = TextUtils.split("23.6.0", "\\.");
        VersionInfo version;
        if (parts.length != 3) {
            version = new VersionInfo(0, 0, 0);
        } else {
            try {
                version = new VersionInfo(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
            } catch (NumberFormatException e) {
                version = new VersionInfo(0, 0, 0);
            }
        }
        Log.d("Oscillator", builder.append(version).toString());
        Context applicationContext = getApplicationContext();
        // Created lazily on first use and kept in a static field, so later splash launches in the
        // same process reuse it.
        if (AdsManager.instance == null) {
            AdsManager.instance = new AdsManager(applicationContext,5);
        }
        AdsManager manager = AdsManager.instance;
        this.adsManager = manager;
        ActivityCallbacks activityCallbacks = new ActivityCallbacks(this);
        // Build the request parameters and queue the consent request on the requester's executor
        f0_2 settings = new ConfigBuilder(this, 2).build();
        ValueHolder holder = new ValueHolder(27, false);
        holder.value = settings;
        RequestParameters parameters = new RequestParameters();
        parameters.settings = (f0_2) holder.value;
        MobileAdsInitializer initializer = (MobileAdsInitializer) manager.initializer;
        PrivacyOptionsCallback callback = new PrivacyOptionsCallback(this, activityCallbacks);
        ConsentCallbackAdapter failureCallbacks = new ConsentCallbackAdapter(activityCallbacks);
        // The requested flag is set under the initializer's lock before the task is queued, so
        // readers holding that lock see it.
        synchronized (initializer.lock) {
            initializer.requested = true;
        }
        Requester requester = initializer.requester;
        // The task carries this activity, the parameters and both callbacks; execute hands it to
        // the requester's executor instead of running it here.
        InitTask task = new InitTask(requester, this, parameters, callback, failureCallbacks, 0);
        ((TaskExecutor) requester.executor).execute(task);
        // When initialization already finished earlier, ads start now instead of waiting for the
        // consent callback.
        if (((MobileAdsInitializer) this.adsManager.initializer).isInitialized()) {
            initMobileAds();
        }
        this.preferences = getSharedPreferences("PermissionPreference", MODE_PRIVATE);
        this.handler = new Handler();

        this.timeoutRunnable = new TimeoutRunnable(this);
        // The timeout fires after 5000 ms unless onDestroy removes it first.
        this.handler.postDelayed(timeoutRunnable, 5000L);
        this.skipView = findViewById(R.id.skipButton);
        this.gifView = findViewById(R.id.gifView);
        this.skipView.setOnClickListener(new ClickActionListener(this,3));
    }

    @Override
    public final void onDestroy() {
        // handler is created in onCreate, so it is set by the time the activity is destroyed.
        this.handler.removeCallbacks(this.timeoutRunnable);
        super.onDestroy();
    }

    public final void initMobileAds() {
        // getAndSet makes the second and every later call return at once, even when calls come
        // from different threads.
        if (this.initStarted.getAndSet(true)) {
            return;
        }
        ArrayList arrayList = new ArrayList();
        InitStatusCollector collector = new InitStatusCollector(arrayList);
        MobileAdsState instance = MobileAdsState.getInstance();
        // The new collector is swapped in while holding MobileAdsState's lock.
        synchronized (instance.lock) {
            InitStatusCollector previous = instance.collector;
            instance.collector = collector;
            if (instance.listener != null) {
                previous.getClass();
            }
        }
        new Thread(new SplashRunnable(this, 0)).start();
    }

}
