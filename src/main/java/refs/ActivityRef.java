package refs;

import android.app.Activity;

/**
 * Holds the activity a callback acts on.
 */
public class ActivityRef {
    public Activity activity;
}
