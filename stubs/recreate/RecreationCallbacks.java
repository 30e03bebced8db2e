// Stand-in for the core library's recreation watcher: notes when the activity being recreated
// (matched by its token) starts again.
package recreate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * A destroyed activity only drops the reference here; no separate destroyed flag is kept.
 */
public final class RecreationCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object activity;
    public Object token;
    public boolean started;

    public RecreationCallbacks(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (this.activity == activity) {
            this.started = true;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }
}
