/*
 * Watches app-op changes for the first permission screen. Once drawing over other apps is allowed
 * for this app's uid and package, it stops watching, stores the grant flag in preferences and
 * starts the screen's intent again with the ScreenNxt extra through a task stack. A
 * RuntimeException from any of these steps is only logged.
 */
package app.ads;

import android.app.AppOpsManager;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.dramenia.skull.pin.lockscreen.PermissionScreen1;

public final class OverlayPermissionListener implements AppOpsManager.OnOpChangedListener {
    public final PermissionScreen1 screen;

    public OverlayPermissionListener(PermissionScreen1 screen) {
        this.screen = screen;
    }

    @Override
    public final void onOpChanged(String op, String packageName) {
        PermissionScreen1 permissionScreen1 = this.screen;
        try {
            // checkOp returns MODE_ALLOWED once overlay drawing is granted. Only then does
            // watching stop, so later op changes are ignored.
            if (permissionScreen1.appOps.checkOp("android:system_alert_window", android.os.Process.myUid(), permissionScreen1.getApplicationContext().getPackageName()) == AppOpsManager.MODE_ALLOWED) {
                // Watching stops before the preference write and the restart, so a later op change
                // does not run this flow a second time.
                permissionScreen1.appOps.stopWatchingMode(this);

                SharedPreferences.Editor myEdit = permissionScreen1.preferences.edit();
                myEdit.putBoolean("_first_Perm1", true);
                myEdit.apply();

                // The extra is added to the screen's launching intent, so the same screen is
                // started again and can see that the permission step is done.
                Intent nextintent = permissionScreen1.getIntent();
                nextintent.putExtra("ScreenNxt", true);
                TaskStackBuilder.create(permissionScreen1).addNextIntentWithParentStack(nextintent).startActivities();
            }
        } catch (RuntimeException e) {
            Log.d("FirstPermissionScreen", e.toString());
        }
    }
}
