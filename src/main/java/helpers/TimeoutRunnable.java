package helpers;

import app.ads.ClickActionListener;

import com.dramenia.skull.pin.lockscreen.Splash;

/**
 * The splash timeout: goes on as the skip button does.
 */
public final class TimeoutRunnable implements Runnable {
    public final Splash splash;

    public TimeoutRunnable(Splash splash) {
        this.splash = splash;
    }

    @Override
    public final void run() {
        new ClickActionListener(this.splash, 3).onClick(null);
    }
}
