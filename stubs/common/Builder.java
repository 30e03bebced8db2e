// Stand-in for the core library's API 31+ content builder over the platform ContentInfo.Builder.
package common;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

import views.ContentBuilder;
import views.ContentPayload;

/**
 * Unlike the core library's builder, flags can't be set here and build keeps none.
 */
public final class Builder implements ContentBuilder {
    public final ContentInfo.Builder platform;

    public Builder(ClipData clipData, int source) {
        this.platform = new ContentInfo.Builder(clipData, source);
    }

    @Override
    public void setLinkUri(Uri uri) {
        this.platform.setLinkUri(uri);
    }

    @Override
    public void setExtras(Bundle bundle) {
        this.platform.setExtras(bundle);
    }

    @Override
    public ContentPayload build() {
        ContentInfo info = this.platform.build();
        return new ContentPayload(info.getClip(), info.getSource(), info.getLinkUri(), info.getExtras());
    }
}
