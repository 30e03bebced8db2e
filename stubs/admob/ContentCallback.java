// Stand-in for the ads SDK's full-screen content callback: told when an ad is shown, dismissed or fails to show.
package admob;

public abstract class ContentCallback {
    public void onShown() {
    }

    public void onDismissed() {
    }

    public void onShowFailed() {
    }
}
