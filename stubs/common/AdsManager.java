// Stand-in for the ads SDK's shared manager: holds the consent info (initializer) for the app.
package common;

import android.content.Context;

import helpers.MobileAdsInitializer;

public final class AdsManager {
    public static AdsManager instance;

    public final Object initializer;
    public final int kind;

    public AdsManager(Context context, int kind) {
        this.initializer = new MobileAdsInitializer(context);
        this.kind = kind;
    }
}
