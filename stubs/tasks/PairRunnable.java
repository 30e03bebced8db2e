// Stand-in for the core library's two-argument recreation steps: kind 26 hands the recreation
// token to the callbacks, kind 27 unregisters the callbacks from the application.
package tasks;

import android.app.Application;

import recreate.RecreationCallbacks;

public final class PairRunnable implements Runnable {
    public final Object first;
    public final int kind;
    public final Object second;

    public PairRunnable(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public final void run() {
        if (this.kind == 26) {
            ((RecreationCallbacks) this.first).token = this.second;
        } else {
            ((Application) this.first).unregisterActivityLifecycleCallbacks((RecreationCallbacks) this.second);
        }
    }
}
