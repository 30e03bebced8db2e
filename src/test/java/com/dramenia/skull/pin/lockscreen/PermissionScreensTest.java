/*
 * Tests the two permission screens. Each button opens a system settings page. Once the permission
 * is granted, the screen stores a flag in "PermissionPreference" and relaunches itself with
 * ScreenNxt set, and that new instance moves on after a short delay: the first screen leads to the
 * second, and the second leads to the settings activity.
 */
package com.dramenia.skull.pin.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

import com.dramenia.skull.pin.lockscreen.service.LockNotificationListening;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionScreensTest {
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads a stored permission flag; a missing key counts as false.
     */
    boolean flag(String key) {
        return app.getSharedPreferences("PermissionPreference", 0).getBoolean(key, false);
    }

    String nextActivity() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void overlayGrantMovesToSecondScreen() {
        PermissionScreen1 a = Robolectric.buildActivity(PermissionScreen1.class).setup().get();
        a.findViewById(R.id.btOne).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());

        // The screen reacts to this app-op mode change on its own, as the flag read straight
        // afterwards shows.
        shadowOf(a.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                Process.myUid(), a.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertTrue(flag("_first_Perm1"));
        // The screen relaunches its own intent (through TaskStackBuilder) with ScreenNxt set.
        Intent relaunch = a.getIntent();
        assertTrue(relaunch.getBooleanExtra("ScreenNxt", false));

        // Building a new instance from the relaunch intent stands for the system delivering it;
        // 450 ms of virtual time lets its delayed move to the second screen run.
        PermissionScreen1 next = Robolectric.buildActivity(PermissionScreen1.class, relaunch).setup().get();
        LockScreensTest.idle(450);
        assertEquals(PermissionScreen2.class.getName(), nextActivity());
        assertTrue(next.isFinishing());
    }

    @Test
    public void notificationAccessMovesToSettings() {
        PermissionScreen2 a = Robolectric.buildActivity(PermissionScreen2.class).setup().get();
        a.findViewById(R.id.btTwo).performClick();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());

        // A listener entry has the form package/class, and adding this app's listener counts as
        // granted; 10 ms lets the screen's reaction to the settings change run.
        Settings.Secure.putString(a.getContentResolver(), "enabled_notification_listeners",
                a.getPackageName() + "/" + LockNotificationListening.class.getName());
        LockScreensTest.idle(10);
        assertTrue(flag("second_Perm2"));
        Intent relaunch = a.getIntent();
        assertTrue(relaunch.getBooleanExtra("ScreenNxt", false));

        PermissionScreen2 next = Robolectric.buildActivity(PermissionScreen2.class, relaunch).setup().get();
        LockScreensTest.idle(450);
        // The second screen hands off to the settings activity and finishes.
        assertEquals(LockSettingPreference.class.getName(), nextActivity());
        assertTrue(next.isFinishing());
    }
}
