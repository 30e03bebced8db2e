/*
 * Permission step for notification access. Without a true "ScreenNxt" extra, it wires btTwo and
 * registers accessObserver on the secure setting "enabled_notification_listeners". With that
 * extra, it only posts actionRunnable (mode 1) after 450 ms. onDestroy unregisters the observer
 * and cancels the runnable.
 */
package com.dramenia.skull.pin.lockscreen;

import app.ads.ActionRunnable;
import app.ads.ClickActionListener;
import app.ads.NotificationAccessObserver;

import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import base.BaseActivity;

public class PermissionScreen2 extends BaseActivity {
    public SharedPreferences preferences;

    public ContentResolver contentResolver;
    public final Uri listenersUri = Settings.Secure.getUriFor("enabled_notification_listeners");
    /**
     * The observer's Handler is created during field initialisation, so it is bound to the looper
     * of the thread that builds the activity.
     */
    public final NotificationAccessObserver accessObserver = new NotificationAccessObserver(this, new Handler());
    public Handler delayHandler;

    public final ActionRunnable actionRunnable = new ActionRunnable(this,1);
    public static final int requestCode = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_permission_screen2);
        Bundle extras = getIntent().getExtras();
        if (extras == null || !extras.getBoolean("ScreenNxt", false)) {
            this.preferences = getSharedPreferences("PermissionPreference", MODE_PRIVATE);
            findViewById(R.id.btTwo).setOnClickListener(new ClickActionListener( this,1));
            this.contentResolver = getContentResolver();
            // notifyForDescendants is false, so only changes to this exact setting URI reach the
            // observer.
            this.contentResolver.registerContentObserver(this.listenersUri, false, this.accessObserver);
            return;
        }
        Handler handler = new Handler();
        this.delayHandler = handler;
        handler.postDelayed(this.actionRunnable, 450L);
    }

    @Override
    public final void onDestroy() {
        ContentResolver contentResolver = this.contentResolver;
        // contentResolver is assigned only on the interactive path, so on the delayed path no
        // unregister is attempted.
        if (contentResolver != null) {
            NotificationAccessObserver notificationAccessObserver = this.accessObserver;
            if (notificationAccessObserver != null) {
                contentResolver.unregisterContentObserver(notificationAccessObserver);
            }
        }
        Handler handler = this.delayHandler;
        // Only the "ScreenNxt" path creates delayHandler and so has a pending runnable to remove.
        if (handler != null) {
            handler.removeCallbacks(this.actionRunnable);
        }
        super.onDestroy();
    }

}
