// Stand-in for the consent SDK's consent information (also named services.ConsentInfo): whether the
// info is updated, the store, and whether ads may be requested.
package helpers;

import android.content.Context;

import consent.ConsentStore;

public final class MobileAdsInitializer {
    public final Object lock = new Object();
    public final ConsentStore store;
    public final Requester requester;
    public boolean requested;
    public boolean infoUpdated;
    public boolean canRequest;

    public MobileAdsInitializer(Context context) {
        this.store = new ConsentStore(context.getApplicationContext());
        this.requester = new Requester(this);
    }

    public boolean canRequestAds() {
        synchronized (lock) {
            return canRequest;
        }
    }

    // Ads may start at once when an earlier request already allowed them.
    public boolean isInitialized() {
        return canRequestAds();
    }
}
