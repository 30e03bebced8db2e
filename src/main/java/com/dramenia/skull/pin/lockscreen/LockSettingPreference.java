/*
 * Settings screen for the lock. onCreate starts LockSettingTask on a background thread and
 * requests an in-app review flow, or builds an already-failed task when the review service is
 * missing. It then wires seven rows to LockSettingClickListener with indices 0 to 6 and starts
 * LockScreenService when needed. Finally it sets three on/off icons from stored settings. The
 * optional ad layout follows the activity's pause, resume and destroy calls.
 */
package com.dramenia.skull.pin.lockscreen;

import helpers.Helper;

import logging.Logger;

import tasks.Completer;
import tasks.PendingTask;

import app.ads.ActivityCallbacks;
import app.ads.LockSettingClickListener;
import app.ads.LockSettingTask;
import app.ads.PrivacyOptionsCallback;

import ads.AdLayout;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.dramenia.skull.pin.lockscreen.service.LockScreenService;
import com.google.android.gms.common.api.Status;

import base.BaseActivity;

import java.util.HashMap;
import java.util.Locale;

import review.ReviewException;
import review.ReviewFlowRequest;
import review.ReviewManager;

import service.ReviewService;
import service.ServiceRequest;

import errors.ReviewErrors;

import util.LockHelper;

public class LockSettingPreference extends BaseActivity {
    public FrameLayout container;
    public ImageView overlayIcon;
    public ImageView pinIcon;
    public LockSettingPreference instance;
    public AdLayout adLayout;
    public ImageView soundIcon;
    /**
     * An ActivityResultLauncher must be registered before the activity reaches STARTED, which is
     * why the constructor does it rather than onCreate.
     */
    public final ActivityResultLauncher activityLauncher;
    public static final int requestCode = 0;

    public LockSettingPreference() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        ActivityCallbacks callbacks = new ActivityCallbacks(this);
        // The key gets a fresh number from nextLocalRequestCode on each registration, so two
        // launchers never share a key in the registry.
        this.activityLauncher = this.activityResultRegistry.register("activity_rq#" + this.nextLocalRequestCode.getAndIncrement(), this, contract, callbacks);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.instance = this;
        setContentView(R.layout.activity_lock_setting);
        this.container = findViewById(R.id.container_layout);
        // LockSettingTask runs off the main thread with mode 0, so its work does not block the
        // layout setup below.
        new Thread(new LockSettingTask(this, 0)).start();
        Context applicationContext = getApplicationContext();
        // Falls back to the activity itself as the context when the application context is null.
        ReviewManager reviewManager = new ReviewManager(applicationContext == null ? this : applicationContext);
        Helper helper = new Helper(reviewManager);
        ReviewManager manager = (ReviewManager) helper.value;
        // Request the in-app review flow, or fail at once when the Play Store service is missing
        Logger logger = ReviewManager.logger;
        logger.info("requestInAppReview (%s)", new Object[]{manager.packageName});
        ReviewService service = manager.service;
        PendingTask task;
        // With no review service the task is failed at once with code -1. The text comes from
        // ReviewErrors.messages, followed by the docs anchor from codeNames. If messages has no
        // entry for -1, the text is just "Review Error(-1): ".
        if (service == null) {
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore", Logger.format(logger.tag, "Play Store app is either not installed or not the official version", new Object[0]));
            }
            Locale locale = Locale.getDefault();
            Integer errorCode = -1;
            HashMap messages = ReviewErrors.messages;
            String message = String.format(locale, "Review Error(%d): %s", errorCode,
                    !messages.containsKey(errorCode) ? ""
                    : (String) messages.get(errorCode)
                    + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                    + (String) ReviewErrors.codeNames.get(errorCode) + ")");
            Status status = new Status(-1, message, null);
            ReviewException exception = new ReviewException(status);
            task = new PendingTask();
            task.setException(exception);
        } else {
            Completer completer = new Completer();
            // The completer fills both result roles of the request. The request is posted to the
            // service's handler, so the task completes later on that handler's thread rather than
            // here.
            ReviewFlowRequest request = new ReviewFlowRequest(manager, completer, completer);
            service.getHandler().post(new ServiceRequest(service, completer, completer, request));
            task = completer.task;
        }
        // helper wraps the same ReviewManager used above.
        task.addOnCompleteListener(new PrivacyOptionsCallback(this, helper));
        RelativeLayout relativeLayout = findViewById(R.id.layout1);
        this.overlayIcon = findViewById(R.id.img1);
        // Each row passes its own index (0 to 6) so one listener class can tell the rows apart.
        // Only the first three rows have icons that onCreate refreshes below.
        relativeLayout.setOnClickListener(new LockSettingClickListener( this,0));
        RelativeLayout relativeLayout2 = findViewById(R.id.layout2);
        this.pinIcon = findViewById(R.id.img2);
        relativeLayout2.setOnClickListener(new LockSettingClickListener( this,1));
        RelativeLayout relativeLayout3 = findViewById(R.id.layout3);
        this.soundIcon = findViewById(R.id.img3);
        relativeLayout3.setOnClickListener(new LockSettingClickListener(this,2));
        findViewById(R.id.layout4).setOnClickListener(new LockSettingClickListener( this,3));
        findViewById(R.id.layout6).setOnClickListener(new LockSettingClickListener( this,4));
        findViewById(R.id.layout8).setOnClickListener(new LockSettingClickListener( this,5));
        findViewById(R.id.layout7).setOnClickListener(new LockSettingClickListener( this, 6));
        // Starts the service only if the lock is enabled and the service has not yet registered
        // its receivers. Reopening settings while the service is running therefore starts nothing.
        if (LockHelper.isLockEnabled(this) && !LockScreenService.receiversRegistered) {
            Intent intent = new Intent(this, LockScreenService.class);
            if (Build.VERSION.SDK_INT >= 26) {
                LockHelper.startForegroundService(this, intent);
            } else {
                startService(intent);
            }
        }
        // The icons show the settings as they were at creation. The PIN flag is read directly from
        // the default shared preferences key "PinCodeLockScreen", and a missing key counts as off.
        if (LockHelper.useSimpleLock(this)) {
            this.overlayIcon.setImageResource(R.drawable.ic_on);
        } else {
            this.overlayIcon.setImageResource(R.drawable.ic_off);
        }
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("PinCodeLockScreen", false)) {
            this.pinIcon.setImageResource(R.drawable.ic_on);
        } else {
            this.pinIcon.setImageResource(R.drawable.ic_off);
        }
        if (LockHelper.isSoundEnabled(this)) {
            this.soundIcon.setImageResource(R.drawable.ic_on);
        } else {
            this.soundIcon.setImageResource(R.drawable.ic_off);
        }
    }

    @Override
    public final void onDestroy() {
        AdLayout adLayout = this.adLayout;
        // adLayout is only set outside onCreate, so it may still be null here; it is destroyed
        // before super.onDestroy.
        if (adLayout != null) {
            adLayout.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        AdLayout adLayout = this.adLayout;
        if (adLayout != null) {
            adLayout.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AdLayout adLayout = this.adLayout;
        if (adLayout != null) {
            adLayout.resume();
        }
    }
}
