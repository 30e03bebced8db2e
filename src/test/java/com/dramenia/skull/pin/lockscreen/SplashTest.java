/*
 * Tests the splash screen: asking for consent, starting the ads SDK, loading the interstitial, and
 * where the screen goes once the ad closes, which depends on the overlay permission, the stored
 * first-permission flag and the enabled notification listeners. Consent and the SDK start run on
 * worker threads, so settle alternates short real sleeps with draining the main looper until a
 * condition holds. The @Before step clears the SDK singletons so that each splash starts them
 * anew.
 */
package com.dramenia.skull.pin.lockscreen;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.provider.Settings;
import android.view.View;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;

import adcore.LoadFailure;
import app.ads.AdLoadCallback;
import client.AdsInitializer;
import common.AdsManager;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshSdk() {
        // The ads SDK and the consent info live for the process; each test starts a new one.
        AdsManager.instance = null;
        AdsInitializer.instance = null;
    }

    /**
     * Tries at most 500 rounds of 10 ms, about five seconds of real time, and then returns without
     * failing; each caller checks the outcome itself.
     */
    static void settle(BooleanSupplier done) throws InterruptedException {
        // Consent and SDK start run on worker threads that post back to the main looper.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    private Splash splashWithAd() throws InterruptedException {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Waits until the interstitial is loaded into splashAd.
        settle(() -> splash.splashAd != null);
        assertNotNull(splash.splashAd);
        return splash;
    }

    private String next() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    private long logs(String tag, String prefix) {
        // Counts the messages under the tag whose text starts with prefix.
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.startsWith(prefix)).count();
    }

    @Test
    public void startAsksConsentStartsAdsOnceLoadsInterstitialAndRoutesAfterFiveSeconds() throws Exception {
        Splash splash = splashWithAd();
        // Exactly one version log and one init log show that the SDK was started only once.
        assertEquals(1, logs("Oscillator", "Google Mobile Ads SDK Version: 23.6.0"));
        settle(() -> logs("Oscillator", "Ads init:") > 0);
        assertEquals(1, logs("Oscillator", "Ads init:"));
        assertTrue(splash.adRequested);
        // Five seconds of virtual time reach the splash timeout; showing the ad reports shown and
        // then dismissed straight away, and the dismissal does the routing.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The timeout shows the ad; its dismissal routes a fresh install to the overlay screen.
        assertNull(splash.splashAd);
        assertTrue(splash.isFinishing());
        // With no overlay permission and no stored flag, the route is the first permission screen.
        assertEquals(PermissionScreen1.class.getName(), next());
    }

    @Test
    public void dismissedAdGoesToScreen2OnceOverlayIsGrantedOrFlagged() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        // Either the granted overlay permission or the stored "_first_Perm1" flag is enough to
        // skip to the second screen.
        splashWithAd().skipView.performClick();
        assertEquals(PermissionScreen2.class.getName(), next());
        ShadowSettings.setCanDrawOverlays(false);
        app.getSharedPreferences("PermissionPreference", 0).edit().putBoolean("_first_Perm1", true).commit();
        splashWithAd().skipView.performClick();
        assertEquals(PermissionScreen2.class.getName(), next());
    }

    @Test
    public void dismissedAdGoesToSettingsOnceBothPermissionsAreGranted() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        // Any listener entry from this package counts as notification access, so with overlay also
        // granted the route is the settings screen.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", app.getPackageName() + "/x");
        Splash splash = splashWithAd();
        splash.skipView.performClick();
        assertTrue(splash.isFinishing());
        assertEquals(LockSettingPreference.class.getName(), next());
    }

    @Test
    public void failedLoadStillLetsSkipRoute() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        Splash splash = splashWithAd();
        // A failed load with code 3 clears splashAd and hides the gif, and the skip button still
        // routes afterwards.
        new AdLoadCallback(splash, 0).onAdFailedToLoad(new LoadFailure(3, "No fill."));
        assertNull(splash.splashAd);
        assertEquals(View.INVISIBLE, splash.gifView.getVisibility());
        splash.skipView.performClick();
        assertTrue(splash.isFinishing());
        assertEquals(PermissionScreen2.class.getName(), next());
    }
}
