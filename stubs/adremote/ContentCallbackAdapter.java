// Stand-in for the ads SDK's bridge from the remote ad to the app's content callback.
package adremote;

import admob.ContentCallback;

public final class ContentCallbackAdapter {
    public final ContentCallback callback;

    public ContentCallbackAdapter(ContentCallback callback) {
        this.callback = callback;
    }

    public void onAdShowed() {
        callback.onShown();
    }

    public void onAdDismissed() {
        callback.onDismissed();
    }
}
