package app.ads;

import banner.AdRequestData;
import banner.BannerSize;
import banner.BannerView;

import com.dramenia.skull.pin.lockscreen.LockSettingPreference;

import common.Builder;

/**
 * Action 0 reposts itself as action 1 on the UI thread. Any other action builds and loads the
 * banner, which touches views.
 */
public final class LockSettingTask implements Runnable {
    public final LockSettingPreference activity;
    public final int action;

    public LockSettingTask(LockSettingPreference lockSettingPreference, int i) {
        this.action = i;
        this.activity = lockSettingPreference;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LockSettingPreference lockSettingPreference = this.activity;
        int i = this.action;
        switch (i) {
            case 0:
                lockSettingPreference.getClass();
                lockSettingPreference.runOnUiThread(new LockSettingTask(lockSettingPreference, 1));
                return;
            default:
                lockSettingPreference.getClass();
                BannerView bannerView = new BannerView(lockSettingPreference);
                lockSettingPreference.adView = bannerView;
                bannerView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                lockSettingPreference.adView.setAdSize(BannerSize.DEFAULT);
                // Clear the container first so repeated runs leave a single banner.
                lockSettingPreference.adContainer.removeAllViews();
                lockSettingPreference.adContainer.addView(lockSettingPreference.adView);
                Builder builder = new Builder();
                AdRequestData adRequestData = new AdRequestData(builder);
                BannerView currentAdView = lockSettingPreference.adView;
                currentAdView.load(adRequestData);
                return;
        }
    }
}
