// Stand-in for the ads SDK's ad request (also named banner.AdRequestData and adcore.LoadRequest).
package admob;

import support.RequestBuilder;

public final class LoadRequest {
    public final RequestBuilder builder;

    public LoadRequest(RequestBuilder builder) {
        this.builder = builder;
    }
}
