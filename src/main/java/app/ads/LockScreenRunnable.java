/*
 * Runs one of several deferred actions chosen by kind, casting owner and extra for each case.
 * Kinds 0 and 1 poll a frame animation every 300 ms and finish their lock screen once its last
 * frame is showing. Kind 2 runs a task and then advances its queue. Kind 3 schedules an action
 * with the application context on the main looper after a random delay. Every other kind delivers
 * a typeface to a font callback.
 */
package app.ads;

import appcompat.ContextRunnable;
import appcompat.TaskQueue;
import handlers.AsyncHandlers;
import typeface.FontCallback;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.dramenia.skull.pin.lockscreen.PinLockScreenActivity;
import com.dramenia.skull.pin.lockscreen.SimpleLockScreen;

import java.util.Random;

public final class LockScreenRunnable implements Runnable {
    public final int kind;

    public final Object owner;

    public final Object extra;

    public LockScreenRunnable(Object owner, int kind, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object extra = this.extra;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                PinLockScreenActivity pinLockScreenActivity = (PinLockScreenActivity) owner;
                AnimationDrawable animation = (AnimationDrawable) extra;
                // Compares the current drawable with the last frame by reference. Until they
                // match, a new copy of this runnable is posted 300 ms later through a Handler on
                // the current thread's looper, so this must run on a thread that has one.
                if (animation.getCurrent() != animation.getFrame(animation.getNumberOfFrames() - 1)) {
                    new Handler().postDelayed(new LockScreenRunnable(pinLockScreenActivity, 0, animation), 300);
                    return;
                } else {
                    // finishCount is incremented before finish(), matching the completion listener
                    // that also closes this screen.
                    pinLockScreenActivity.finishCount++;
                    pinLockScreenActivity.finish();
                    return;
                }
            }
            // Same polling as case 0, applied to the simple lock screen.
            case 1: {
                SimpleLockScreen simpleLockScreen = (SimpleLockScreen) owner;
                AnimationDrawable animation = (AnimationDrawable) extra;
                if (animation.getCurrent() != animation.getFrame(animation.getNumberOfFrames() - 1)) {
                    new Handler().postDelayed(new LockScreenRunnable(simpleLockScreen, 1, animation), 300);
                    return;
                } else {
                    simpleLockScreen.finishCount++;
                    simpleLockScreen.finish();
                    return;
                }
            }
            case 2: {
                Runnable runnable = (Runnable) extra;
                TaskQueue queue = (TaskQueue) owner;
                // runNext sits in the finally, so the queue advances even when the task throws;
                // the exception still propagates to the caller.
                try {
                    runnable.run();
                    return;
                } finally {
                    queue.runNext();
                }
            }
            case 3: {
                Context applicationContext = (Context) extra;
                Looper source = Looper.getMainLooper();
                // API 28 and above get an asynchronous handler, whose messages are not held back
                // by synchronization barriers. Older versions use a plain handler on the same main
                // looper.
                Handler handler = Build.VERSION.SDK_INT >= 28 ?
                        AsyncHandlers.createAsync(source) :
                        new Handler(source);
                Random random = new Random();
                // i is 0 to 999, so the delay is 5000 to 5999 ms.
                int i = random.nextInt(1000);

                // runs after 5 to 6 seconds
                handler.postDelayed(new ContextRunnable(applicationContext, 1), i + 5000);
                return;
            }
            // Every kind other than 0 to 3 lands here, so the owner must then be a FontCallback
            // and the extra a Typeface.
            default: {
                ((FontCallback) owner).onTypefaceReady((Typeface) extra);
            }
        }
    }
}
