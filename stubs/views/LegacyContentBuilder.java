// Stand-in for the core library's pre-API-31 content builder, filled field by field.
package views;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

/**
 * Offers no flags setter, unlike the core library's content builder.
 */
public final class LegacyContentBuilder implements ContentBuilder {
    public ClipData clip;
    public int source;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public void setLinkUri(Uri uri) {
        this.linkUri = uri;
    }

    @Override
    public void setExtras(Bundle bundle) {
        this.extras = bundle;
    }

    @Override
    public ContentPayload build() {
        return new ContentPayload(this.clip, this.source, this.linkUri, this.extras);
    }
}
