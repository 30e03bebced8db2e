/*
 * Robolectric tests that drive the pin and simple lock screens, the lock service, the boot and
 * update receivers and the notification listener, reading their public fields and the system
 * shadows. The @Before step clears static flags and the activity instance fields, so a receiver
 * marked registered or a lock marked visible by one test cannot steer the next. Shared helpers
 * type digits on the keypad, advance the main looper's virtual clock, check the clock text and
 * take the next started activity. The call tests use post, which records a notification as active
 * before handing it to the listener.
 */
package com.dramenia.skull.pin.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.ads.AdLayoutListener;

import com.dramenia.skull.pin.lockscreen.service.LockNotificationListening;
import com.dramenia.skull.pin.lockscreen.service.LockScreenService;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import util.LockHelper;

@RunWith(RobolectricTestRunner.class)
public class LockScreensTest {
    /**
     * press indexes this array by digit value, so '0' clicks attd9, '1' clicks attd0 and '9'
     * clicks attd8; the order of the array is the whole mapping.
     */
    static final int[] KEYS = {R.id.attd9, R.id.attd0, R.id.attd1, R.id.attd2, R.id.attd3,
            R.id.attd4, R.id.attd5, R.id.attd6, R.id.attd7, R.id.attd8};
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // Robolectric rebuilds the application for each test but leaves these app statics alone,
        // so each one is cleared here before every test.
        LockNotificationListening.callActive = false;
        LockScreenService.receiversRegistered = false;
        MyApplication.lockScreenVisible = false;
        MyApplication.lockScreenPending = false;
        PinLockScreenActivity.instance = null;
        SimpleLockScreen.instance = null;
    }

    /**
     * Each character must be a digit, because c - '0' is used as the index: "1234" clicks KEYS[1]
     * to KEYS[4], while 'a' gives 49 and throws ArrayIndexOutOfBoundsException.
     */
    static void press(View root, String digits) {
        for (char c : digits.toCharArray()) {
            root.findViewById(KEYS[c - '0']).performClick();
        }
    }

    /**
     * Runs every main-looper task due within ms of virtual time, so delayed finishes and posted
     * work fire here without the test sleeping.
     */
    static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * matches needs the whole text to fit, so "09:41" passes while "9:41" or an empty view fails.
     */
    static void assertClock(TextView time) {
        assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d"));
    }

    /**
     * Sends a complete back press, down then up, and passes only if the activity has not begun
     * finishing.
     */
    static void assertBackIgnored(android.app.Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(a.isFinishing());
    }

    /**
     * Removes the next recorded start from the queue; getNextStartedActivity returns null when
     * nothing started, so this then throws NullPointerException.
     */
    String nextActivity() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void pinLockShowsClockClearsWrongPinAndClosesOnRightPin() {
        ActivityController<PinLockScreenActivity> lock = Robolectric.buildActivity(PinLockScreenActivity.class).setup();
        PinLockScreenActivity a = lock.get();
        ViewPager pager = a.rootLayout.findViewById(R.id.viewPager);
        // The pager opens on its second page (index 1), where the clock page is.
        assertEquals(1, pager.getCurrentItem());
        TextView time = a.pagerAdapter.titlePage.title;
        assertClock(time);
        // Blanking the clock and then sending TIME_TICK shows that the activity's own tick
        // receiver rewrites the time, not only the setup in onCreate.
        time.setText("");
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle(10);
        assertClock(time);
        assertTrue(a.adSetupDone);
        // The banner size is set up during setup, and its height is at least 50.
        assertTrue(a.adLayout.adSize.height >= 50);
        assertNotNull(a.adLayout.request);
        assertBackIgnored(a);

        // A wrong pin is cleared at once, since the first digit box is empty right away, and the
        // screen is still open after two seconds of virtual time.
        press(a.rootLayout, "5555");
        assertEquals("", ((TextView) a.rootLayout.findViewById(R.id.bdigit1)).getText().toString());
        idle(2000);
        assertFalse(a.isFinishing());

        // No pin is stored in this fresh test, and the test expects "1234" to be accepted; the
        // close is delayed, so the looper is advanced before checking.
        press(a.rootLayout, "1234");
        idle(2000);
        assertTrue(a.isFinishing());
        // One call to finish, even though the close path runs across delayed steps.
        assertEquals(1, a.finishCount);
        // Closing removes the window and still frees the banner.
        lock.pause().stop().destroy();
        // Destroying the finished activity must also release the banner.
        assertTrue(a.adLayout.destroyed);
    }

    @Test
    public void simpleLockShowsClockAndClosesOnTap() {
        SimpleLockScreen a = Robolectric.buildActivity(SimpleLockScreen.class).setup().get();
        assertClock(a.timeView);
        assertBackIgnored(a);
        // One tap on the image is enough to close the simple lock once its delay has passed.
        a.rootLayout.findViewById(R.id.imgAnim).performClick();
        idle(2000);
        assertTrue(a.isFinishing());
        assertEquals(1, a.finishCount);
    }

    @Test
    public void simpleLockSoundTappedOffPlaysAgainOnNextTapAndCloses() {
        // Every media source reports a 1000 ms duration with no preparation delay, so prepare
        // completes without waiting.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // commit writes synchronously, so the activity sees sound turned on when it is created.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("_Sound", true).commit();
        SimpleLockScreen a = Robolectric.buildActivity(SimpleLockScreen.class).setup().get();
        // As on a device, a call in a state that does not allow it goes to the error state.
        shadowOf(a.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        View image = a.rootLayout.findViewById(R.id.imgAnim);
        // According to the test name, the second tap turns the sound off and the third starts it
        // again; with EMULATE set, any call made in a state that does not allow it would leave the
        // player in error, and isPlaying would be false.
        image.performClick();
        idle(300);
        image.performClick();
        image.performClick();
        assertTrue(a.mediaPlayer.isPlaying());
        idle(2000);
        assertTrue(a.isFinishing());
    }

    @Test
    public void pinLockBannerFallsBackToDisplayWidthBelowApi30() {
        PinLockScreenActivity a = Robolectric.buildActivity(PinLockScreenActivity.class).setup().get();
        // Clearing the done flag and shrinking the container to zero width makes the listener run
        // its setup again without a measured width to use.
        a.adSetupDone = false;
        a.adContainer.layout(0, 0, 0, 0);
        int sdk = Build.VERSION.SDK_INT;
        // Forcing the API level to 29 selects the branch for levels below 30; the finally block
        // restores the real value even if the listener throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            new AdLayoutListener(a).onGlobalLayout();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        DisplayMetrics m = a.getResources().getDisplayMetrics();
        // The expected width is the display width in dp: for example, 480 px at density 1.5 gives
        // 320.
        assertEquals((int) (m.widthPixels / m.density), a.adLayout.adSize.width);
    }

    @Test
    public void serviceGoesForegroundAndScreenOffShowsChosenLock() {
        LockHelper.setLockEnabled(app, true);
        // Only onCreate runs, so the channel, the foreground notification and the screen-off
        // receiver must all be set up there.
        ServiceController<LockScreenService> service = Robolectric.buildService(LockScreenService.class).create();
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("Lock_Noti_ChannelID"));
        // The test expects the foreground notification to use id 127.
        assertEquals(127, shadowOf(service.get()).getLastForegroundNotificationId());

        // With the lock enabled and no simple lock chosen, turning the screen off starts the pin
        // lock with NEW_TASK, which is needed to start an activity from a context that is not an
        // activity.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(10);
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(PinLockScreenActivity.class.getName(), lock.getComponent().getClassName());
        assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Once the simple lock is chosen, the same broadcast starts SimpleLockScreen instead.
        LockHelper.setSimpleLockEnabled(app, true);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(10);
        assertEquals(SimpleLockScreen.class.getName(), nextActivity());
        service.destroy();
    }

    @Test
    public void bootAndPackageReplacedStartTheService() {
        LockHelper.setLockEnabled(app, true);
        // Boot completion both starts the pin lock and starts the service; Robolectric keeps
        // started activities and started services in separate queues.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle(10);
        assertEquals(PinLockScreenActivity.class.getName(), nextActivity());
        assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Robolectric's manifest receivers match actions only, so the data-filtered one is called as the system would.
        new AppUpdateReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:" + app.getPackageName())));
        // The update receiver, called directly, starts the service again.
        assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /**
     * Builds an ongoing or plain notification with id 7 for the given package;
     * addActiveNotification comes first so that listener code which queries the active
     * notifications already finds it. The returned notification can be passed to
     * onNotificationRemoved later.
     */
    StatusBarNotification post(LockNotificationListening service, String pkg, String text, boolean ongoing) {
        Notification n = new Notification.Builder(app, "calls").setSmallIcon(R.drawable.ic_notilogo)
                .setContentText(text).setOngoing(ongoing).build();
        StatusBarNotification sbn = new StatusBarNotification(pkg, pkg, 7, null, Process.myUid(), 0, n,
                Process.myUserHandle(), null, 0L);
        shadowOf(service).addActiveNotification(sbn);
        service.onNotificationPosted(sbn);
        return sbn;
    }

    @Test
    public void whatsAppCallHidesLockAndItsRemovalShowsIt() {
        LockHelper.setLockEnabled(app, true);
        PinLockScreenActivity lock = Robolectric.buildActivity(PinLockScreenActivity.class).setup().get();
        LockNotificationListening service = Robolectric.buildService(LockNotificationListening.class).create().get();
        // An ongoing notification from this package with call text marks a call as active and
        // closes the visible lock at once.
        StatusBarNotification call = post(service, "com.whatsapp", "Incoming voice call", true);
        assertTrue(LockNotificationListening.callActive);
        assertTrue(lock.isFinishing());

        // Removing the call notification starts the pin lock again right away; callActive is
        // checked only after 1.5 s of virtual time, which leaves room for any delayed clearing to
        // run.
        service.onNotificationRemoved(call);
        assertEquals(PinLockScreenActivity.class.getName(), nextActivity());
        idle(1500);
        assertFalse(LockNotificationListening.callActive);
    }

    @Test
    public void ongoingNotificationListensToCallState() {
        LockHelper.setLockEnabled(app, true);
        PinLockScreenActivity lock = Robolectric.buildActivity(PinLockScreenActivity.class).setup().get();
        LockNotificationListening service = Robolectric.buildService(LockNotificationListening.class).create().get();
        // An ongoing notification whose text does not show a call makes the listener start
        // watching the phone's call state instead.
        post(service, "org.telegram.messenger", "Ongoing call", true);
        assertTrue(service.phoneListening);

        TelephonyManager phone = app.getSystemService(TelephonyManager.class);
        // A ringing state, seen through the phone listener, marks a call and closes the lock; the
        // return to idle clears the flag and starts the pin lock again.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        idle(10);
        assertTrue(LockNotificationListening.callActive);
        assertTrue(lock.isFinishing());

        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        idle(10);
        assertFalse(LockNotificationListening.callActive);
        assertEquals(PinLockScreenActivity.class.getName(), nextActivity());
    }

    @Test
    public void excludedPackagesAreIgnored() {
        LockHelper.setLockEnabled(app, true);
        LockNotificationListening service = Robolectric.buildService(LockNotificationListening.class).create().get();
        // An ongoing notification from this package is ignored, so phone listening never starts.
        post(service, "com.instagram.android", "Live video", true);
        assertFalse(service.phoneListening);
    }
}
