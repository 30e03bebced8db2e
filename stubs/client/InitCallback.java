// Stand-in for the ads SDK's initialization callback handed to the settings manager.
package client;

public final class InitCallback {
    public final AdsInitializer initializer;
    public final int kind;

    public InitCallback(AdsInitializer initializer, int kind) {
        this.initializer = initializer;
        this.kind = kind;
    }
}
