/*
 * Permission step for drawing over other apps. Without a true "ScreenNxt" extra, it watches the
 * overlay app-op for this package and wires btOne. With that extra, it only posts actionRunnable
 * (mode 0) after 450 ms. onDestroy stops the watch and cancels the delayed runnable so neither
 * outlives the activity.
 */
package com.dramenia.skull.pin.lockscreen;

import app.ads.ActionRunnable;
import app.ads.ClickActionListener;
import app.ads.OverlayPermissionListener;

import android.app.AppOpsManager;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

import base.BaseActivity;

public class PermissionScreen1 extends BaseActivity {
    public static final int requestCode = 0;
    public AppOpsManager appOps;
    public Handler delayHandler;
    public SharedPreferences preferences;
    public OverlayPermissionListener overlayListener = new OverlayPermissionListener(this);
    public final ActionRunnable actionRunnable = new ActionRunnable(this,0);

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_permission_screen1);
        Bundle extras = getIntent().getExtras();
        // A missing extras bundle counts the same as "ScreenNxt" false, so the interactive path is
        // the default.
        if (extras == null || !extras.getBoolean("ScreenNxt", false)) {
            this.preferences = getSharedPreferences("PermissionPreference", MODE_PRIVATE);
            Button btOne = findViewById(R.id.btOne);
            AppOpsManager appOpsManager = (AppOpsManager) getSystemService("appops");
            this.appOps = appOpsManager;
            // overlayListener is called when the overlay app-op mode changes for this package, for
            // example when the user grants it in system settings.
            appOpsManager.startWatchingMode("android:system_alert_window", getPackageName(), this.overlayListener);
            btOne.setOnClickListener(new ClickActionListener( this, 0));
            return;
        }
        Handler handler = new Handler();
        this.delayHandler = handler;
        handler.postDelayed(this.actionRunnable, 450L);
    }

    @Override
    public final void onDestroy() {
        OverlayPermissionListener overlayPermissionListener = this.overlayListener;
        if (overlayPermissionListener != null) {
            AppOpsManager appOpsManager = this.appOps;
            // appOps is set only on the interactive path, so on the delayed path this branch is
            // skipped; both fields are cleared once the watch is stopped.
            if (appOpsManager != null) {
                appOpsManager.stopWatchingMode(overlayPermissionListener);
                this.overlayListener = null;
                this.appOps = null;
            }
        }
        Handler handler = this.delayHandler;
        // delayHandler is set only on the "ScreenNxt" path, so only that path has a pending
        // runnable to cancel.
        if (handler != null) {
            handler.removeCallbacks(this.actionRunnable);
        }
        super.onDestroy();
    }

}
