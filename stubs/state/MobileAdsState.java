// Stand-in for the ads SDK's process-wide state: the current init-status collector under a lock.
package state;

import ads.InitStatusCollector;

public final class MobileAdsState {
    private static MobileAdsState instance;

    public final Object lock = new Object();
    public InitStatusCollector collector;
    public Object listener;

    public static synchronized MobileAdsState getInstance() {
        if (instance == null) {
            instance = new MobileAdsState();
        }
        return instance;
    }
}
