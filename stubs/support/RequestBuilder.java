// Stand-in for the ads SDK's ad request builder (also named requests.LoadRequestBuilder).
package support;

public final class RequestBuilder {
}
