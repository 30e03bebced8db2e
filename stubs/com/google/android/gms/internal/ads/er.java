// Stand-in for the ads SDK's mediation interstitial listener: holds the remote listener n.
package com.google.android.gms.internal.ads;

import mediation.MediationListener;

public final class er implements MediationListener {
    public final Object n;

    public er(Wa remote) {
        this.n = remote;
    }
}
