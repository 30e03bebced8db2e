package app.ads;

import consent.ConsentError;

/**
 * Forwards consent status changes unchanged to the callbacks' privacy handler.
 */
public final class ConsentCallbackAdapter {
    public final ActivityCallbacks handler;

    public ConsentCallbackAdapter(ActivityCallbacks activityCallbacks) {
        this.handler = activityCallbacks;
    }

    public final void notifyStatusChanged(ConsentError consentError) {
        this.handler.onPrivacyStatusChanged(consentError);
    }
}
