package app.ads;

import android.util.Log;

import client.InitStatus;
import client.InitializationListener;

import java.util.Map;

/**
 * Ads SDK init listener handed over by SplashRunnable: logs each adapter's state.
 */
public final class InitListener implements InitializationListener {
    @Override
    public void onInitializationComplete(InitStatus status) {
        for (Map.Entry<String, String> entry : status.adapterStates.entrySet()) {
            Log.d("Oscillator", "Ads init: " + entry.getKey() + " " + entry.getValue());
        }
    }
}
