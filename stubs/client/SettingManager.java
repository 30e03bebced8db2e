// Stand-in for the ads SDK's settings manager: keeps the init callback and the adapter creator.
package client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.Pa;

public final class SettingManager {
    public final Context context;
    public InitCallback initCallback;
    public Pa adapterCreator;

    public SettingManager(Context context) {
        this.context = context;
    }

    public void setInitializationCallback(InitCallback callback) throws RemoteException {
        this.initCallback = callback;
    }

    public void setAdapterCreator(Pa creator) throws RemoteException {
        this.adapterCreator = creator;
    }
}
