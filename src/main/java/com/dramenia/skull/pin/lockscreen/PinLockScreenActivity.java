/*
 * PIN lock screen drawn as an overlay window added through WindowManager, not as the activity's
 * content view. onCreate chooses the window type and flags by API level, adds the inflated layout,
 * opens the pager and sets up optional sound and an ad view. onResume registers a minute-tick
 * receiver on the adapter's title page; onPause unregisters it and, unless a call is active,
 * brings the task back to front. onDestroy removes the overlay and records in
 * MyApplication.lockScreenVisible whether the screen was left locked.
 */
package com.dramenia.skull.pin.lockscreen;

import helpers.Helper;
import helpers.WindowUtils;

import app.ads.AdLayoutListener;

import app.pinui.LockScreenPagerAdapter;
import app.pinui.ReceiverLayout;

import ads.AdLayout;

import receivers.TimeTickReceiver;

import android.app.ActivityManager;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.dramenia.skull.pin.lockscreen.service.LockNotificationListening;

import base.BaseActivity;

import holders.ValueHolder;

import util.LockHelper;

public class PinLockScreenActivity extends BaseActivity {
    /**
     * Set to the newest activity in onCreate; onDestroy does not clear it.
     */
    public static PinLockScreenActivity instance;
    /**
     * 0 means still locked. onDestroy sets lockScreenVisible to true for 0 and to false for any
     * other value.
     */
    public int unlockState = 0;
    public boolean ready = false;
    public AnimationDrawable animation1;
    public LockScreenPagerAdapter pagerAdapter;
    public MediaPlayer mediaPlayer;

    public FrameLayout adContainer;
    public AdLayout adLayout;
    public WindowManager windowManager;
    public RelativeLayout rootLayout;
    public int finishCount;
    public boolean adSetupDone;
    public final ValueHolder holder=new ValueHolder(this,8);
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        WindowManager.LayoutParams windowManagerLayoutParams;
        // Four cases by API level. Up to 24 uses a toast window that dismisses the keyguard and
        // shows when locked. 26 uses an application overlay that shows when locked. 27 and above
        // use an application overlay with only FLAG_LAYOUT_IN_SCREEN. API 25 matches none of these
        // and falls to the system-error window.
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
            // From API 28 the short-edges cutout mode is ORed onto the current mode, so the
            // overlay may draw into a display cutout along the short edges.
            WindowUtils.setCutoutMode(windowManagerLayoutParams, windowManagerLayoutParams.layoutInDisplayCutoutMode
                    | WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        }
        // The overlay is added through the application context's window manager, so onDestroy must
        // remove rootLayout explicitly.
        this.windowManager = (WindowManager) getApplicationContext().getSystemService("window");
        this.rootLayout = new RelativeLayout(getBaseContext());
        // The same parameters are also applied to the activity's own window.
        getWindow().setAttributes(windowManagerLayoutParams);
        View.inflate(this, R.layout.lock_screen_layout, this.rootLayout);
        this.windowManager.addView(this.rootLayout, windowManagerLayoutParams);
        // SetPinCodeActivity sets this flag to false, so it records which of the two screens was
        // created last.
        Constant.lockScreenMode = true;
        ImageView imgAnimation = this.rootLayout.findViewById(R.id.imgAnim);
        imgAnimation.setBackgroundResource(R.drawable.my_anim1);
        this.animation1 = (AnimationDrawable) imgAnimation.getBackground();
        instance = this;
        this.unlockState = 0;
        this.pagerAdapter = new LockScreenPagerAdapter(this,holder);
        ViewPager viewPager = this.rootLayout.findViewById(R.id.viewPager);
        viewPager.setAdapter(this.pagerAdapter);
        // The pager opens on index 1 rather than the first page.
        viewPager.setCurrentItem(1);
        if (LockHelper.isSoundEnabled(this)) {
            // The sound is loaded only when enabled; otherwise mediaPlayer stays null, which
            // onDestroy checks before release.
            this.mediaPlayer = MediaPlayer.create(this, R.raw.lock_intense);
        }
        this.adContainer = this.rootLayout.findViewById(R.id.layoutAd);
        this.adLayout = new AdLayout(this);
        this.adContainer.addView(this.adLayout);
        // The listener runs when the ad container's view tree is laid out.
        this.adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new AdLayoutListener(this));

        // Hides the navigation bar in sticky immersive mode; a swipe shows it only for a moment.
        this.rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first. The cleanup is wrapped so a failure, such as removing a view
        // that is no longer attached, is printed instead of thrown.
        try {
            if (this.unlockState == 0) {
                MyApplication.lockScreenVisible = true;
            } else {
                MyApplication.lockScreenVisible = false;
            }
            this.windowManager.removeView(this.rootLayout);
            this.rootLayout.removeAllViews();
            AdLayout ad = this.adLayout;
            if (ad != null) {
                ad.destroy();
            }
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
        // Back never reaches super, so its default handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false reports the Back key as not handled.
            return false;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        AdLayout ad = this.adLayout;
        if (ad != null) {
            ad.pause();
        }
        MyApplication.lockScreenVisible = true;
        // Unregisters the receiver that onResume registered for the page clock, and forgets it so
        // the page's detach does not unregister it twice.
        ReceiverLayout currentPage = this.pagerAdapter.titlePage;
        // The null check and reset mean a pause without a matching resume registration does not
        // unregister twice.
        if (currentPage.receiver != null) {
            currentPage.getContext().unregisterReceiver(currentPage.receiver);
            currentPage.receiver = null;
        }
        // Unless LockNotificationListening.callActive is set, every pause pulls this task back to
        // the front; during a call the task is left in the background.
        if (!LockNotificationListening.callActive) {
            ((ActivityManager) getApplicationContext().getSystemService("activity")).moveTaskToFront(getTaskId(), 0);
        }
    }

    @Override
    public final void onResume() {
        MyApplication.lockScreenVisible = true;
        ReceiverLayout currentPage = this.pagerAdapter.titlePage;
        // Keep the page clock updated every minute
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.TIME_TICK");
        // TIME_TICK arrives only on minute boundaries, so the receiver alone would leave the clock
        // stale for up to a minute; setTime below fills it immediately.
        TimeTickReceiver timeTickReceiver = new TimeTickReceiver(currentPage.title, currentPage.subtitle);
        currentPage.receiver = timeTickReceiver;
        // Registered through the page's activity and unregistered in onPause through the page's
        // context.
        currentPage.activity.registerReceiver(timeTickReceiver, intentFilter);
        new Helper(currentPage.title, currentPage.subtitle, 11, false).setTime();
        AdLayout ad = this.adLayout;
        if (ad != null) {
            ad.resume();
        }
        super.onResume();
    }
}
