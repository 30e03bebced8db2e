// Stand-in for the ads SDK's banner view: a plain view that keeps its unit id, size and request.
package ads;

import admob.BannerSize;
import admob.LoadRequest;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdLayout extends FrameLayout {
    public String adUnitId;
    public BannerSize adSize;
    public LoadRequest request;
    public boolean paused;
    public boolean destroyed;

    public AdLayout(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    // No network here: loading keeps the request, and the banner stays blank.
    public void load(LoadRequest request) {
        this.request = request;
    }

    public void pause() {
        this.paused = true;
    }

    public void resume() {
        this.paused = false;
    }

    public void destroy() {
        this.destroyed = true;
        this.request = null;
        removeAllViews();
    }
}
