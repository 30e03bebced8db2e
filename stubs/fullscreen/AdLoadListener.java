// Stand-in for the ads SDK's full-screen ad load callback.
package fullscreen;

import adcore.LoadFailure;

public abstract class AdLoadListener {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(LoadFailure error) {
    }
}
