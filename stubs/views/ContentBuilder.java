// Stand-in for the core library's received-content builder.
package views;

import android.net.Uri;
import android.os.Bundle;

public interface ContentBuilder {
    void setLinkUri(Uri uri);

    void setExtras(Bundle bundle);

    ContentPayload build();
}
