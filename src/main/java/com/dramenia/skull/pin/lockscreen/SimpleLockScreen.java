/*
 * Simple lock screen without a PIN, drawn as an overlay window through WindowManager with the same
 * API-level window choices as the PIN screen. It shows the time and date in a thin typeface and an
 * animation image whose tap goes to ClickActionListener (mode 2). A minute-tick receiver is
 * registered in onResume and unregistered in onPause. onPause also brings the task back to front
 * unless a call is active. onDestroy removes the overlay and sets lockScreenVisible from
 * unlockState.
 */
package com.dramenia.skull.pin.lockscreen;

import helpers.Helper;
import helpers.WindowUtils;

import receivers.TimeTickReceiver;

import app.ads.ClickActionListener;

import android.app.ActivityManager;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dramenia.skull.pin.lockscreen.service.LockNotificationListening;

import base.BaseActivity;

import util.LockHelper;

public class SimpleLockScreen extends BaseActivity {
    /**
     * Set in onCreate and not cleared in onDestroy.
     */
    public static SimpleLockScreen instance;
    public WindowManager windowManager;
    public AnimationDrawable animation;
    public MediaPlayer mediaPlayer;
    public TextView dateView;
    public TextView timeView;
    /**
     * Null until the first onResume; each resume replaces it with a newly registered receiver.
     */
    public TimeTickReceiver timeReceiver;
    public RelativeLayout rootLayout;
    /**
     * 0 means still locked; any other value makes onDestroy set lockScreenVisible to false.
     */
    public int unlockState = 0;
    public int finishCount;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        WindowManager.LayoutParams windowManagerLayoutParams;
        // API 25 matches none of the first three tests and falls to the system-error window type,
        // as in the PIN lock screen.
        if (Build.VERSION.SDK_INT <= 24) {
            windowManagerLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_TOAST,
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        } else if (Build.VERSION.SDK_INT == 26) {
            windowManagerLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        } else if (Build.VERSION.SDK_INT >= 27) {
            windowManagerLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        } else {
            windowManagerLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        }
        if (Build.VERSION.SDK_INT >= 28) {
            WindowUtils.setCutoutMode(windowManagerLayoutParams, windowManagerLayoutParams.layoutInDisplayCutoutMode
                    | WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        }
        // The overlay belongs to the application context's window manager, so onDestroy removes
        // rootLayout explicitly.
        this.windowManager = (WindowManager) getApplicationContext().getSystemService("window");
        this.rootLayout = new RelativeLayout(getBaseContext());
        getWindow().setAttributes(windowManagerLayoutParams);
        View.inflate(this, R.layout.lock_screen_layout2, this.rootLayout);
        this.windowManager.addView(this.rootLayout, windowManagerLayoutParams);
        instance = this;
        this.unlockState = 0;
        this.timeView = this.rootLayout.findViewById(R.id.timeTitle);
        this.dateView = this.rootLayout.findViewById(R.id.dateTitle);
        // createFromAsset needs "HelveticaNeue-Thin.otf" in the app's assets; only the time view
        // uses it.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "HelveticaNeue-Thin.otf");
        this.timeView.setTypeface(typeface);
        ImageView imageView = this.rootLayout.findViewById(R.id.imgAnim);
        imageView.setBackgroundResource(R.drawable.my_anim1);
        this.animation = (AnimationDrawable) imageView.getBackground();
        if (LockHelper.isSoundEnabled(this)) {
            // Left null when sound is off; onDestroy checks for null before release.
            this.mediaPlayer = MediaPlayer.create(this, R.raw.lock_intense);
        }
        // Tapping the animation image is the screen's only wired control, handled by
        // ClickActionListener mode 2.
        imageView.setOnClickListener(new ClickActionListener(this,2));

        this.rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first. Errors while removing the overlay or releasing the player
        // are printed, not thrown.
        try {
            if (this.unlockState == 0) {
                MyApplication.lockScreenVisible = true;
            } else {
                MyApplication.lockScreenVisible = false;
            }
            this.windowManager.removeView(this.rootLayout);
            this.rootLayout.removeAllViews();
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        TimeTickReceiver timeTickReceiver = this.timeReceiver;
        // Each pause follows a resume that registered a fresh receiver, so this unregisters the
        // one registered last.
        if (timeTickReceiver != null) {
            unregisterReceiver(timeTickReceiver);
        }
        MyApplication.lockScreenVisible = true;
        // While no call is active, leaving the screen brings the task straight back to the front.
        if (!LockNotificationListening.callActive) {
            ((ActivityManager) getApplicationContext().getSystemService("activity")).moveTaskToFront(getTaskId(), 0);
        }
    }

    @Override
    public final void onResume() {
        MyApplication.lockScreenVisible = true;
        // Fills the time and date at once, because TIME_TICK only fires on the next minute
        // boundary.
        Helper helper = new Helper(this.timeView, this.dateView,11,false);
        helper.setTime();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.TIME_TICK");
        this.timeReceiver = new TimeTickReceiver(this.timeView, this.dateView);
        registerReceiver(this.timeReceiver, intentFilter);
        super.onResume();
    }
}
