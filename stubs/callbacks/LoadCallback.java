// Stand-in for the emoji2 library's metadata-repo load callback.
package callbacks;

import com.google.android.gms.internal.ads.pd;

public interface LoadCallback {
    void onLoaded(pd metadataRepo);

    void onFailed(Throwable throwable);
}
