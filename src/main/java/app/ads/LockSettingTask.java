/*
 * Runnable for LockSettingPreference. Code 0 posts a copy of this task with code 1 to the UI
 * thread. Any other code builds a banner AdLayout, makes it the container's only child and loads
 * an ad request into it. The hop through runOnUiThread keeps the view work on the main thread even
 * when code 0 runs elsewhere.
 */
package app.ads;

import admob.BannerSize;
import admob.LoadRequest;
import ads.AdLayout;

import com.dramenia.skull.pin.lockscreen.LockSettingPreference;

import support.RequestBuilder;

public final class LockSettingTask implements Runnable {
    public final LockSettingPreference activity;
    public final int action;

    public LockSettingTask(LockSettingPreference lockSettingPreference, int action) {
        this.action = action;
        this.activity = lockSettingPreference;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LockSettingPreference lockSettingPreference = this.activity;
        switch (this.action) {
            case 0:
                lockSettingPreference.runOnUiThread(new LockSettingTask(lockSettingPreference, 1));
                return;
            default:
                AdLayout bannerView = new AdLayout(lockSettingPreference);
                // The new banner is stored on the activity first; the following lines read it back
                // from there.
                lockSettingPreference.adLayout = bannerView;
                bannerView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                lockSettingPreference.adLayout.setAdSize(BannerSize.DEFAULT);
                // Clearing the container first means a second run replaces the old banner instead
                // of adding another.
                lockSettingPreference.container.removeAllViews();
                lockSettingPreference.container.addView(lockSettingPreference.adLayout);
                RequestBuilder builder = new RequestBuilder();
                LoadRequest adRequestData = new LoadRequest(builder);
                lockSettingPreference.adLayout.load(adRequestData);
                return;
        }
    }
}
