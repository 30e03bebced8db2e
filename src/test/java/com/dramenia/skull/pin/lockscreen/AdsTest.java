/*
 * Runs two screens under Robolectric to check their ads. The settings screen must place a banner,
 * with a request, as the first child of its container. The PIN-choosing screen must show its
 * interstitial only after the new PIN is saved, and then finish with RESULT_OK.
 */
package com.dramenia.skull.pin.lockscreen;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import admob.BannerSize;
import admob.ContentCallback;
import adremote.ContentCallbackAdapter;
import app.pinui.PinPadView;
import app.pinui.SetPinPagerAdapter;
import com.google.android.gms.internal.ads.ia;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void settingsScreenLoadsItsBanner() throws Exception {
        LockSettingPreference settings = Robolectric.buildActivity(LockSettingPreference.class).setup().get();
        // Waits through SplashTest.settle until the screen has set adLayout.
        SplashTest.settle(() -> settings.adLayout != null);
        assertSame(settings.adLayout, settings.container.getChildAt(0));
        assertSame(BannerSize.DEFAULT, settings.adLayout.adSize);
        assertNotNull(settings.adLayout.request);
    }

    @Test
    public void choosingPinShowsInterstitialAfterThePinIsSaved() throws Exception {
        Activity activity = Robolectric.buildActivity(SetPinCodeActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        PinPadView pad = (PinPadView) ((SetPinPagerAdapter) pager.getAdapter()).pages.get(0);
        // Idles the main looper so that work posted during setup has run before the content
        // callback is replaced.
        shadowOf(getMainLooper()).idle();
        List<String> pinAtShow = new ArrayList<>();
        ((ia) pad.ad).c.setContentCallback(new ContentCallbackAdapter(new ContentCallback() {
            @Override
            public void onShown() {
                // Records the saved PIN at the moment the ad shows, so the assertion proves the
                // save came first.
                pinAtShow.add(PreferenceManager.getDefaultSharedPreferences(activity).getString("_PinCode", null));
            }
        }));
        View one = pad.findViewById(R.id.attd0);
        // Taps the same key eight times, idling 400 ms after each tap so posted steps run. The
        // test expects this to save the PIN 1111 and finish the screen.
        for (int i = 0; i < 8; i++) {
            one.performClick();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        }
        assertEquals(List.of("1111"), pinAtShow);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
