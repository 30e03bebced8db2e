// Stand-in for the ads SDK's thread check: fails when not called on the main thread.
package checks;

import android.os.Looper;

public final class ThreadChecks {
    public static void ensureMainThread(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
