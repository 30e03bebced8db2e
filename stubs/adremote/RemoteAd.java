// Stand-in for the ads SDK's remote interstitial: showing the blank ad reports shown, then dismissed.
package adremote;

import android.app.Activity;
import android.os.RemoteException;

public final class RemoteAd {
    public ContentCallbackAdapter contentCallback;

    public void setContentCallback(ContentCallbackAdapter contentCallback) throws RemoteException {
        this.contentCallback = contentCallback;
    }

    public void show(Activity activity) {
        ContentCallbackAdapter callback = this.contentCallback;
        if (callback != null) {
            callback.onAdShowed();
            callback.onAdDismissed();
        }
    }
}
