/*
 * Registers receivers with the export flag that newer platform versions ask for, and builds the
 * lock service's notification channel at minimum importance, with no badge and hidden on the lock
 * screen.
 */
package compat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * API 34 receiver registration (with its export flag) and the lock service's notification channel.
 */
public final class ReceiverCompat {

    public static void registerScreenReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public static void registerBootReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    /**
     * The channel only takes effect once a NotificationManager creates it, so both tuning helpers
     * have to run on it before that.
     */
    public static NotificationChannel createChannel() {
        return new NotificationChannel("Lock_Noti_ChannelID", "Lock screen service", NotificationManager.IMPORTANCE_MIN);
    }

    public static void configureChannel(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void applyChannelDefaults(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
    }
}
