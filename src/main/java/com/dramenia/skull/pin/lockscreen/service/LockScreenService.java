/*
 * Runs as a sticky service that registers screen on/off and boot-completed receivers once and, on
 * O and later, promotes itself to the foreground with a minimum-priority ongoing notification. The
 * static receiversRegistered flag is set after registering in onCreate and cleared in onDestroy
 * before unregistering, so a second instance created while it is set registers nothing.
 */
package com.dramenia.skull.pin.lockscreen.service;

import servicecompat.ForegroundCompat;

import compat.ReceiverCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.dramenia.skull.pin.lockscreen.R;

import notifications.NotificationBuilder;

/**
 * The {@code LockScreenService} keeps the screen and boot receivers registered while it runs in
 * the foreground.
 */

public class LockScreenService extends Service {

    public static boolean receiversRegistered;
    public ScreenStateReceiver screenStateReceiver;
    public BootBroadcastReceiver bootReceiver;

    public LockScreenService() {
    }

    /**
     * Returning null means clients cannot bind; the service is only started.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed, passing a null
     * intent when no start is pending.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        if (receiversRegistered)
            return;

        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        // Priority 999 orders this receiver ahead of lower-priority ones for ordered broadcasts;
        // on API 34 and later, registration goes through ReceiverCompat.
        screenFilter.setPriority(999);
        screenStateReceiver = new ScreenStateReceiver();
        if (Build.VERSION.SDK_INT >= 34) {
            ReceiverCompat.registerScreenReceiver(this, screenStateReceiver, screenFilter);
        }
        else
            registerReceiver(screenStateReceiver, screenFilter);


        IntentFilter bootFilter = new IntentFilter();
        bootFilter.addAction(Intent.ACTION_BOOT_COMPLETED);
        bootFilter.setPriority(999);
        bootReceiver = new BootBroadcastReceiver();
        if (Build.VERSION.SDK_INT >= 34) {
            ReceiverCompat.registerBootReceiver(this, bootReceiver, bootFilter);
        }
        else
            registerReceiver(bootReceiver, bootFilter);

        receiversRegistered = true;

        // From O on, the channel must exist before a notification on it is posted, so it is
        // created first; the notification is ongoing, minimum priority and in the service
        // category.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String notiChannelID = "Lock_Noti_ChannelID";

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel mChannel;

            mChannel = ReceiverCompat.createChannel();
            ReceiverCompat.configureChannel(mChannel);
            ReceiverCompat.applyChannelDefaults(mChannel);

            notificationManager.createNotificationChannel(mChannel);

            NotificationBuilder builder = new NotificationBuilder(this, notiChannelID);
            builder.setFlag(Notification.FLAG_ONGOING_EVENT);
            builder.notification.icon = R.drawable.ic_notilogo;
            builder.priority = Notification.PRIORITY_MIN;
            builder.category = "service";
            Notification notification = builder.build();

            // Below API 34 the notification is posted with id 127; from 34 on, ForegroundCompat
            // starts the foreground state instead.
            int NOTIFICATION_ID = 127;
            if (Build.VERSION.SDK_INT >= 34)
                ForegroundCompat.startForeground(this, notification);
            else
                startForeground(NOTIFICATION_ID, notification);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The flag is cleared before unregistering, so a later onCreate registers fresh receivers.
        if (receiversRegistered) {
            receiversRegistered = false;
            unregisterReceiver(screenStateReceiver);
            unregisterReceiver(bootReceiver);
        }
    }

}
