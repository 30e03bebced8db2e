package holders;

import android.app.Activity;

import bridge.ActivityBridge;

/**
 * Holds either an activity (the lock screen's holder) or a single value.
 */
public final class ValueHolder extends ActivityBridge {
    public final int kind;
    public Object value;

    public ValueHolder(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public ValueHolder(int kind, boolean unused) {
        this.kind = kind;
    }
}
