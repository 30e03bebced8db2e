// Stand-in for the core library's received-content payload.
package views;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

/**
 * Has no flags field, unlike ContentInfoCompat.
 */
public final class ContentPayload {
    public final ClipData clip;
    public final int source;
    public final Uri linkUri;
    public final Bundle extras;

    public ContentPayload(ClipData clip, int source, Uri linkUri, Bundle extras) {
        this.clip = clip;
        this.source = source;
        this.linkUri = linkUri;
        this.extras = extras;
    }
}
