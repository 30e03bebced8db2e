/*
 * Watches status bar notifications to take the lock screen down while a call or messenger session
 * is in progress and bring it back when the matching notification goes away. onNotificationPosted
 * sets callActive or mainAppActive and calls finishLockScreen; onNotificationRemoved, while either
 * flag is set, calls showLockScreen and schedules relockTask. Both lock methods share the static
 * flags lockScreenVisible and lockScreenPending with the rest of the app, so a lock finished while
 * hidden is marked pending and resumed later.
 */
package com.dramenia.skull.pin.lockscreen.service;

import app.ads.ActionRunnable;

import listener.CallStateListener;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.dramenia.skull.pin.lockscreen.Constant;
import com.dramenia.skull.pin.lockscreen.MyApplication;
import com.dramenia.skull.pin.lockscreen.PinLockScreenActivity;
import com.dramenia.skull.pin.lockscreen.SimpleLockScreen;

import util.LockHelper;

/**
 * The {@code LockNotificationListening} watches posted and removed notifications to hide the
 * lock screen during calls and show it again afterwards.
 */

public class LockNotificationListening extends NotificationListenerService {

    /**
     * Set when an ongoing notification from a package in Constant.messengerPackages is posted;
     * while true, posted notifications are ignored and removals are examined.
     */
    public boolean mainAppActive = false;

    public boolean lockBypassed = false;//true skips handling of posted notifications
    public final ActionRunnable relockTask = new ActionRunnable(this, 3);

    /**
     * Static, so the value is shared by every instance; it is set when a voice or video call
     * notification text is seen, and it also blocks handling of posted notifications.
     */
    public static boolean callActive;
    public boolean phoneListening = false;
    public final CallStateListener callStateListener = new CallStateListener(this);

    public LockNotificationListening() {
    }

    public final void finishLockScreen() {
        try {
            // If a lock activity is showing, the instance matching the current lock kind is
            // finished; when that static instance is null, the process exits with status -1.
            if (MyApplication.lockScreenVisible) {
                if (LockHelper.useSimpleLock(this)) {
                    if (SimpleLockScreen.instance != null)
                        SimpleLockScreen.instance.finish();
                    else
                        System.exit(-1);
                }
                else {
                    if (PinLockScreenActivity.instance != null)
                        PinLockScreenActivity.instance.finish();
                    else
                        System.exit(-1);
                }
            }
            else {
                // With nothing visible, the first call records a pending lock and, on API 30 and
                // below, stops LockScreenService; repeat calls do nothing until showLockScreen
                // clears the mark.
                if (!MyApplication.lockScreenPending) {
                    MyApplication.lockScreenPending = true;

                    if (Build.VERSION.SDK_INT <= 30)
                        stopService(new Intent(this, LockScreenService.class));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void showLockScreen() {
        try {
            if (LockHelper.isLockEnabled(this)) {
                // A visible lock is brought forward again by relaunching its activity, which needs
                // FLAG_ACTIVITY_NEW_TASK because a service is not an activity context.
                if (MyApplication.lockScreenVisible) {
                    Intent intent1;
                    if (LockHelper.useSimpleLock(this))
                        intent1 = new Intent(this, SimpleLockScreen.class);
                    else
                        intent1 = new Intent(this, PinLockScreenActivity.class);

                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                }
                else {
                    // Only a lock left pending by finishLockScreen is resumed here: the mark is
                    // cleared and, on API 30 and below, LockScreenService is started again, in the
                    // foreground on O and later.
                    if (MyApplication.lockScreenPending) {
                        MyApplication.lockScreenPending = false;

                        if (Build.VERSION.SDK_INT <= 30) {
                            Intent intent = new Intent(this, LockScreenService.class);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                                LockHelper.startForegroundService(this, intent);
                            else
                                startService(intent);
                        }
                    }
                }
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    @Override
    public final void onNotificationPosted(StatusBarNotification notification) {
        try {
            // Posted notifications are skipped while the lock is off, or while a call, a messenger
            // session or a bypass is already in effect.
            if (!LockHelper.isLockEnabled(this) || mainAppActive || callActive || lockBypassed)
                return;

            CharSequence text;
            boolean intendedApp;

            Bundle extras = notification.getNotification().extras;
            text = extras.getCharSequence("android.text");

            String postedPackageName = notification.getPackageName();
            boolean excludedApp = false;
            // Each of the four listed packages, this app's own included, sets excludedApp and ends
            // processing; any other name falls to the empty default.
            switch (postedPackageName) {
                case "com.instagram.android":
                case "com.facebook.katana":
                case "com.facebook.orca":
                case "com.dramenia.skull.pin.lockscreen":
                    excludedApp = true;
                default:
            }

            if (excludedApp)
                return;


            boolean checkMatched = false;
            String packageName = notification.getPackageName();
            String tag = notification.getTag();
            int id = notification.getId();
            // The posted notification must still be among the active ones, matched by package, id
            // and tag, where two null tags count as equal. For example, package P with id 5 and a
            // null tag matches an active entry with P, 5 and null, but not one tagged "x". If
            // listing throws, checkMatched stays false and the notification is dropped.
            try {
                StatusBarNotification[] activeNotifications = this.getActiveNotifications();
                int index = 0;

                for (int count = activeNotifications.length; index < count; ++index) {
                    StatusBarNotification active = activeNotifications[index];
                    String activeTag = active.getTag();
                    String activePackageName = active.getPackageName();
                    int activeId = active.getId();
                    if (activePackageName.equals(packageName) && activeId == id
                            && (tag == null && activeTag == null
                            || tag != null && activeTag != null && activeTag.equals(tag))) {
                        checkMatched = true;
                        break;
                    }
                }

            } catch (Exception ignore) {}

            if (!checkMatched)
                return;

            String notiPackageName = notification.getPackageName();

            intendedApp = notiPackageName.equalsIgnoreCase("com.whatsapp")
                    || notiPackageName.equalsIgnoreCase("com.whatsapp.w4b")
                    || notiPackageName.equalsIgnoreCase("com.gbwhatsapp");

            // For the three hard-coded messenger packages only the text decides: an exact,
            // case-insensitive voice-call text or a text containing the video-call phrase sets
            // callActive and finishes the lock, and any other text from them is ignored.
            if (intendedApp) {
                if (text != null) {
                    String mTextNoti = text.toString();
                    if (mTextNoti.equalsIgnoreCase("Incoming voice call")
                            || mTextNoti.contains("Incoming video call")) {
                        callActive = true;
                        finishLockScreen();
                    }
                }
                return;
            }

            if (notification.isOngoing()) {
                try {
                    // The first ongoing notification from another package only registers
                    // callStateListener and returns, and every later one returns here too, so the
                    // package check below runs only when registration throws.
                    if (!phoneListening) {
                        TelephonyManager phoneManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                        phoneManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                        phoneListening = true;
                    }
                    return;
                } catch (Exception err) {
                    // call state listening failed: fall back to the known messenger packages
                }

                boolean callMsgPAppActive = false;
                String[] msgAppNames = Constant.messengerPackages;

                for (String msgPAppName : msgAppNames) {
                    if (msgPAppName.equalsIgnoreCase(notiPackageName)) {
                        callMsgPAppActive = true;
                        break;
                    }
                }

                // Only packages listed in Constant.messengerPackages, compared ignoring case, mark
                // the main app active and finish the lock.
                if (callMsgPAppActive) {
                    mainAppActive = true;
                    finishLockScreen();
                }
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    @Override
    public final void onNotificationRemoved(StatusBarNotification notification) {
        try {
            if (mainAppActive || callActive) {
                String notiPackageName = notification.getPackageName();

                boolean excludedApp = false;
                switch (notiPackageName) {
                    case "com.instagram.android":
                    case "com.facebook.katana":
                    case "com.facebook.orca":
                    case "com.dramenia.skull.pin.lockscreen":
                        excludedApp = true;

                    default:
                }

                if (excludedApp)
                    return;

                if (notiPackageName.equalsIgnoreCase("com.whatsapp")
                        ||notiPackageName.equalsIgnoreCase("com.whatsapp.w4b")
                        || notiPackageName.equalsIgnoreCase("com.gbwhatsapp")) {
                    // For the three messenger packages the lock comes back only if a call was
                    // active, but relockTask is scheduled 1500 ms later in either case; new
                    // Handler() binds to the looper of the calling thread.
                    if (callActive)
                        showLockScreen();

                    new Handler().postDelayed(relockTask, 1500);
                    return;
                }

                if (mainAppActive) {
                    String msgPAppName;
                    boolean msgAppRemovedActive = false;
                    String[] msgAppNames = Constant.messengerPackages;
                    for (String appName : msgAppNames) {
                        msgPAppName = appName;
                        if (msgPAppName.equalsIgnoreCase(notiPackageName)) {
                            msgAppRemovedActive = true;
                            break;
                        }
                    }

                    // A removed notification from a listed messenger package shows the lock at
                    // once and schedules relockTask after 800 ms.
                    if (msgAppRemovedActive) {
                        showLockScreen();
                        new Handler().postDelayed(relockTask, 800);
                    }
                }
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }
}
