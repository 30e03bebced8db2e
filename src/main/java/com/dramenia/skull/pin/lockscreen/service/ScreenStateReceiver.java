package com.dramenia.skull.pin.lockscreen.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dramenia.skull.pin.lockscreen.PinLockScreenActivity;
import com.dramenia.skull.pin.lockscreen.SimpleLockScreen;

import util.LockHelper;

/**
 * Shows the chosen lock screen when the screen turns off, unless the lock is off or a call is
 * active.
 */
public class ScreenStateReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()) && LockHelper.isLockEnabled(context)
                && !LockNotificationListening.callActive) {
            Intent lockIntent = new Intent(context, LockHelper.useSimpleLock(context) ? SimpleLockScreen.class : PinLockScreenActivity.class);
            lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(lockIntent);
        }
    }
}
