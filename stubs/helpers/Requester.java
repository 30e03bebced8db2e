// Stand-in for the consent SDK's requester: the consent info it updates and its executor.
package helpers;

import java.util.concurrent.Executor;

public final class Requester {
    public final MobileAdsInitializer info;
    public final Executor executor = new TaskExecutor();

    public Requester(MobileAdsInitializer info) {
        this.info = info;
    }
}
