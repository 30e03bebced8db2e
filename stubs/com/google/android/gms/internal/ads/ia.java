// Stand-in for the ads SDK's loaded interstitial: a blank ad whose show goes through its remote ad c.
package com.google.android.gms.internal.ads;

import adremote.RemoteAd;

import android.app.Activity;

import fullscreen.FullScreenAd;

public final class ia extends FullScreenAd {
    public final String adUnitId;
    public final RemoteAd c;

    public ia(String adUnitId, RemoteAd c) {
        this.adUnitId = adUnitId;
        this.c = c;
    }

    @Override
    public void show(Activity activity) {
        c.show(activity);
    }
}
