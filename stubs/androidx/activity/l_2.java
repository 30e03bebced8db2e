// Stand-in for the activity library's menu host: a() invalidates the host activity's menu.
package androidx.activity;

import android.app.Activity;

public final class l_2 {
    public final Activity activity;

    public l_2(Activity activity) {
        this.activity = activity;
    }

    public static void a(l_2 host) {
        host.activity.invalidateOptionsMenu();
    }
}
