// Stand-in for the ads SDK's initializer singleton: initialising marks the SDK initialised and tells
// its listeners the status on the main thread. No network.
package client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class AdsInitializer {
    public static AdsInitializer instance;

    public final Object lock = new Object();
    public final Object settingsLock = new Object();
    public final ArrayList<InitializationListener> listeners = new ArrayList<>();
    public boolean initializing;
    public boolean initialized;
    public SettingManager manager;

    public static synchronized AdsInitializer getInstance() {
        if (instance == null) {
            instance = new AdsInitializer();
        }
        return instance;
    }

    public void prepare(Context context) {
        if (manager == null) {
            manager = new SettingManager(context.getApplicationContext());
        }
    }

    public void initialize(Context context) {
        ArrayList<InitializationListener> waiting;
        synchronized (lock) {
            initializing = false;
            initialized = true;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        InitStatus status = reportStatus();
        Handler main = new Handler(Looper.getMainLooper());
        for (InitializationListener listener : waiting) {
            main.post(() -> listener.onInitializationComplete(status));
        }
    }

    // No mediation adapters here: the status holds the SDK's own state.
    public InitStatus reportStatus() {
        InitStatus status = new InitStatus();
        status.adapterStates.put("MobileAds", initialized ? "READY" : "NOT_READY");
        return status;
    }
}
