/*
 * Closes a lock screen when its sound finishes playing, first incrementing the screen's
 * finishCount. Kind 0 expects an ActivityRef holding a PinLockScreenActivity, and any other kind
 * expects a SimpleLockScreen directly.
 */
package app.ads;

import refs.ActivityRef;

import android.media.MediaPlayer;

import com.dramenia.skull.pin.lockscreen.PinLockScreenActivity;
import com.dramenia.skull.pin.lockscreen.SimpleLockScreen;

public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;

    /**
     * Its type depends on kind: an ActivityRef for kind 0, a SimpleLockScreen otherwise. A
     * mismatch throws ClassCastException on completion.
     */
    public final Object lockScreenHandler;

    public SoundCompletionListener(Object lockScreenHandler, int kind) {
        this.kind = kind;
        this.lockScreenHandler = lockScreenHandler;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int kind = this.kind;
        Object obj = lockScreenHandler;
        switch (kind) {
            case 0: {
                // The activity is read from the reference only when playback completes, and the
                // cast applies to whatever it holds at that moment.
                PinLockScreenActivity lockActivity = (PinLockScreenActivity) ((ActivityRef) obj).activity;

                lockActivity.finishCount++;
                lockActivity.finish();
                return;
            }
            default: {
                SimpleLockScreen lockActivity = (SimpleLockScreen) obj;

                lockActivity.finishCount++;
                lockActivity.finish();
                return;
            }
        }
    }
}
