/*
 * Reacts to a settings change for the second permission screen. When this package appears in the
 * secure setting that lists enabled notification listeners, it records the grant in preferences.
 * It then starts the screen's own intent again, with the ScreenNxt extra, through a task stack.
 */
package app.ads;

import android.app.TaskStackBuilder;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import com.dramenia.skull.pin.lockscreen.PermissionScreen2;

public final class NotificationAccessObserver extends ContentObserver {
    public final PermissionScreen2 screen;

    public NotificationAccessObserver(PermissionScreen2 screen, Handler handler) {
        super(handler);
        this.screen = screen;
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {

        Log.d("SecondPermissionScreen", selfChange + "");
        PermissionScreen2 permissionScreen2 = screen;

        // The setting is one string of listener names, so a substring check for the package name
        // decides the grant. A null value means the setting is unset and counts as not granted.
        String enabledNotificationListeners = Settings.Secure.getString(permissionScreen2.getContentResolver(), "enabled_notification_listeners");
        String packageName = permissionScreen2.getPackageName();

        if (enabledNotificationListeners != null && enabledNotificationListeners.contains(packageName)) {
            SharedPreferences.Editor myEdit = permissionScreen2.preferences.edit();
            myEdit.putBoolean("second_Perm2", true);
            myEdit.apply();

            // getIntent is the intent that launched this screen, so adding the extra and starting
            // it again relaunches the same screen with its parent stack.
            Intent nextintent = permissionScreen2.getIntent();
            nextintent.putExtra("ScreenNxt", true);
            TaskStackBuilder.create(permissionScreen2).addNextIntentWithParentStack(nextintent).startActivities();
        }
    }
}
