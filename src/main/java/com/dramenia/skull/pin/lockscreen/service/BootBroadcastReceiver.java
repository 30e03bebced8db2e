/*
 * Starts the lock screen and its background service once the device has booted, but only when
 * LockHelper.isLockEnabled is true, choosing the simple or PIN screen by LockHelper.useSimpleLock.
 */
package com.dramenia.skull.pin.lockscreen.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dramenia.skull.pin.lockscreen.PinLockScreenActivity;
import com.dramenia.skull.pin.lockscreen.SimpleLockScreen;

import util.LockHelper;

/**
 * This class will receive system boot broadcast.
 */
public class BootBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The standard boot action is matched exactly and the two quick-boot actions ignoring
        // case; any other action leaves the receiver with nothing to do.
        if ((Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()) ||
                "android.intent.action.QUICKBOOT_POWERON".equalsIgnoreCase(intent.getAction()) ||
                "com.htc.intent.action.QUICKBOOT_POWERON".equalsIgnoreCase(intent.getAction()))) {
            if (LockHelper.isLockEnabled(context)) {
                try {
                    Intent intent1;
                    if (LockHelper.useSimpleLock(context))
                        intent1 = new Intent(context, SimpleLockScreen.class);
                    else
                        intent1 = new Intent(context, PinLockScreenActivity.class);

                    // A receiver context is not an activity, so the launch needs a new task.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        LockHelper.startForegroundService(context, new Intent(context, LockScreenService.class));
                    }
                    else
                        context.startService(new Intent(context, LockScreenService.class));
                } catch (IllegalStateException e) {
                    // An IllegalStateException from either start call is printed and swallowed, so
                    // the receiver returns normally.
                    e.printStackTrace();
                }
            }
        }
    }
}
