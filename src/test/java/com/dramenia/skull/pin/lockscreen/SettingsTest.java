/*
 * Tests the settings screen: how it shows stored choices as on or off icons, what each row starts
 * or toggles, how results from the pin picker change the lock choice and raise toasts, and how
 * SetPinCodeActivity handles clear and a mismatched confirmation. Choices are written before the
 * activity is built because the screen reads them when it opens. click performs a row click and
 * returns the next started activity, or null for a row that starts none.
 */
package com.dramenia.skull.pin.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dramenia.skull.pin.lockscreen.service.LockScreenService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import util.LockHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    final Application app = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void reset() {
        LockScreenService.receiversRegistered = false;
        // Both statics outlive a test, so they are reset before each one.
        Constant.lockScreenMode = false;
    }

    LockSettingPreference open() {
        LockSettingPreference a = Robolectric.buildActivity(LockSettingPreference.class).setup().get();
        // 10 ms of virtual time lets the work the screen posts while opening run before anything
        // is checked.
        LockScreensTest.idle(10);
        return a;
    }

    /**
     * Icons are compared by the resource id their drawable was created from, so R.drawable.ic_on
     * can be checked directly.
     */
    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    Intent click(Activity a, int row) {
        a.findViewById(row).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    String nextService() {
        return shadowOf(app).getNextStartedService().getComponent().getClassName();
    }

    @Test
    public void settingsOpenShowsStoredStateAndStartsService() {
        LockHelper.setLockEnabled(app, true);
        LockHelper.setSimpleLockEnabled(app, true);
        LockHelper.setPinLockEnabled(app, false);
        // apply updates the in-memory preferences at once, so the activity built next already
        // reads sound as on.
        prefs.edit().putBoolean("_Sound", true).apply();
        LockSettingPreference a = open();
        assertEquals(R.drawable.ic_on, icon(a.overlayIcon));
        assertEquals(R.drawable.ic_off, icon(a.pinIcon));
        assertEquals(R.drawable.ic_on, icon(a.soundIcon));
        // Opening with the lock enabled starts the service.
        assertEquals(LockScreenService.class.getName(), nextService());
    }

    @Test
    public void everyRowDoesItsJob() {
        // The overlay permission is granted here, so that the first row is allowed to turn the
        // simple lock on.
        ShadowSettings.setCanDrawOverlays(true);
        LockSettingPreference a = open();
        assertEquals(R.drawable.ic_off, icon(a.overlayIcon));
        assertEquals(R.drawable.ic_off, icon(a.pinIcon));

        // The first click turns both the simple lock and the lock on and starts the service; the
        // second click turns both off and stops the service.
        click(a, R.id.layout1);
        assertTrue(LockHelper.useSimpleLock(a) && LockHelper.isLockEnabled(a));
        assertEquals(R.drawable.ic_on, icon(a.overlayIcon));
        assertEquals(LockScreenService.class.getName(), nextService());
        click(a, R.id.layout1);
        assertFalse(LockHelper.useSimpleLock(a) || LockHelper.isLockEnabled(a));
        assertEquals(R.drawable.ic_off, icon(a.overlayIcon));
        assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // Rows 2 and 4 both open the pin picker, row 3 turns sound on, row 6 opens the system's
        // set-new-password screen and row 7 sends a view intent.
        assertEquals(SetPinCodeActivity.class.getName(), click(a, R.id.layout2).getComponent().getClassName());
        click(a, R.id.layout3);
        assertTrue(LockHelper.isSoundEnabled(a));
        assertEquals(R.drawable.ic_on, icon(a.soundIcon));
        assertEquals(SetPinCodeActivity.class.getName(), click(a, R.id.layout4).getComponent().getClassName());
        assertEquals("android.app.action.SET_NEW_PASSWORD", click(a, R.id.layout6).getAction());
        // Row 8 starts a chooser that wraps the share intent; its text starts with the share
        // string and ends with the store details link for this package.
        Intent share = click(a, R.id.layout8).getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(a.getString(R.string.share_text)));
        assertTrue(text.endsWith("details?id=" + a.getPackageName()));
        assertEquals(Intent.ACTION_VIEW, click(a, R.id.layout7).getAction());
    }

    @Test
    public void chosenPinTurnsPinLockOnAndSimpleLockOff() {
        LockHelper.setSimpleLockEnabled(app, true);
        LockSettingPreference a = open();
        a.findViewById(R.id.layout2).performClick();
        // A successful pick started from row 2 turns the pin lock and the lock on, turns the
        // simple lock off and starts the service.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(prefs.getBoolean("PinCodeLockScreen", false));
        assertFalse(LockHelper.useSimpleLock(a));
        assertTrue(LockHelper.isLockEnabled(a));
        assertEquals(R.drawable.ic_on, icon(a.pinIcon));
        assertEquals(R.drawable.ic_off, icon(a.overlayIcon));
        assertEquals(LockScreenService.class.getName(), nextService());
    }

    @Test
    public void pinResultToasts() {
        LockSettingPreference a = open();
        a.findViewById(R.id.layout4).performClick();
        // Row 4 toasts when the pick is cancelled, and toasts that the pin changed when it
        // succeeds while the pin lock is on.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("No Pin Selected.", ShadowToast.getTextOfLatestToast());
        LockHelper.setPinLockEnabled(app, true);
        a.findViewById(R.id.layout4).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals("You Pin Code Changed Now..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearDeletesOneDigitAndMismatchAsksAgain() {
        SetPinCodeActivity a = Robolectric.buildActivity(SetPinCodeActivity.class).setup().get();
        // "19" followed by one clear leaves "1", and "234" then completes 1234 as the first entry;
        // 350 ms lets the screen move on to the confirmation step.
        LockScreensTest.press(a.getWindow().getDecorView(), "19");
        a.findViewById(R.id.button_clear).performClick();
        assertEquals("1", ((TextView) a.findViewById(R.id.bdigit1)).getText().toString());
        assertEquals("", ((TextView) a.findViewById(R.id.bdigit2)).getText().toString());
        LockScreensTest.press(a.getWindow().getDecorView(), "234");
        LockScreensTest.idle(350);
        // "4321" does not match 1234, so the screen asks again, stores no pin and stays open.
        LockScreensTest.press(a.getWindow().getDecorView(), "4321");
        LockScreensTest.idle(350);
        assertEquals("Wrong passcode try again", ((TextView) a.findViewById(R.id.goaway2)).getText().toString());
        assertNull(prefs.getString("_PinCode", null));
        assertFalse(a.isFinishing());
    }
}
