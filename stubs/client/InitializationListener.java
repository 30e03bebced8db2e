// Stand-in for the ads SDK's init-complete listener interface.
package client;

public interface InitializationListener {
    void onInitializationComplete(InitStatus status);
}
