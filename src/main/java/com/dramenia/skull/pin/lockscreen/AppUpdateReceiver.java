/*
 * Restarts the lock screen service after a broadcast about this app's own package, but only while
 * the lock is enabled. The start call is chosen by API level. Any IllegalStateException from
 * starting the service is printed, so it does not end the receiver.
 */
package com.dramenia.skull.pin.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dramenia.skull.pin.lockscreen.service.LockScreenService;

import util.LockHelper;

public class AppUpdateReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only the exact string form "package:" plus this app's package matches. Broadcasts about
        // any other package fall through and do nothing.
        if ((intent.getData().toString().equals("package:com.dramenia.skull.pin.lockscreen")) && LockHelper.isLockEnabled(context)) {
            try {
                // From API 26 the start goes through startForegroundService; older versions call
                // startService directly.
                if (Build.VERSION.SDK_INT >= 26) {
                    LockHelper.startForegroundService(context, new Intent(context, LockScreenService.class));
                } else {
                    context.startService(new Intent(context, LockScreenService.class));
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }
}
