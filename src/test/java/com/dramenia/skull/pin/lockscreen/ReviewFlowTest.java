/*
 * Tests the in-app review request that opening the settings screen sets off through Play Core.
 * open builds LockSettingPreference and drains the main looper, so the request's posted steps
 * finish before anything is checked. Without a store package, the request logs an error and starts
 * nothing; with one installed, the dialog wrapper activity starts with its confirmation extras;
 * review data built as a no-op starts nothing when handed to the callback.
 */
package com.dramenia.skull.pin.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.ResultReceiver;
import android.util.Log;

import app.ads.PrivacyOptionsCallback;

import com.dramenia.skull.pin.lockscreen.service.LockScreenService;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import helpers.Helper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import review.ReviewDataImpl;
import review.ReviewManager;

import tasks.PendingTask;

@RunWith(RobolectricTestRunner.class)
public class ReviewFlowTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // Clears the static flag so that opening settings in each test is free to register the
        // service's receivers again.
        LockScreenService.receiversRegistered = false;
    }

    LockSettingPreference open() {
        LockSettingPreference a = Robolectric.buildActivity(LockSettingPreference.class).setup().get();
        // idle runs only the tasks due now, which is enough for the steps posted while the
        // activity opened.
        shadowOf(app.getMainLooper()).idle();
        return a;
    }

    @Test
    public void noPlayStoreLogsTheErrorAndStartsNothing() {
        LockSettingPreference a = open();
        boolean logged = false;
        // Scans every PlayCore log entry; the |= keeps logged true once any error-level entry
        // carries the missing-store text.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PlayCore")) {
            logged |= item.type == Log.ERROR && item.msg.contains("Play Store app is either not installed");
        }
        assertTrue(logged);
        // The failed request must not start any activity from the settings screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void withPlayStoreStartsTheConfirmationWrapper() {
        // Installing a package named com.android.vending is enough for the request to find a store
        // and go on to the confirmation step.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
        LockSettingPreference a = open();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), started.getComponent().getClassName());
        // The wrapper needs the confirmation PendingIntent, a ResultReceiver for the outcome and
        // the window flags.
        assertTrue(started.getParcelableExtra("confirmation_intent") instanceof PendingIntent);
        assertTrue(started.getParcelableExtra("result_receiver") instanceof ResultReceiver);
        assertTrue(started.hasExtra("window_flags"));
        // The real wrapper accepts these extras: it launches the confirmation instead of finishing.
        PlayCoreDialogWrapperActivity wrapper = Robolectric.buildActivity(PlayCoreDialogWrapperActivity.class, started).setup().get();
        // Still open means the wrapper launched the confirmation instead of rejecting the extras.
        assertFalse(wrapper.isFinishing());
    }

    @Test
    public void noOpReviewDataStartsNothing() {
        LockSettingPreference a = open();
        // A task completed with review data built from (null, true) goes straight to the callback,
        // skipping the real request.
        PendingTask task = new PendingTask();
        task.setResult(new ReviewDataImpl(null, true));
        new PrivacyOptionsCallback(a, new Helper(new ReviewManager(app))).onPrivacyOptionsResult(task);
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
