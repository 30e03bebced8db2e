// Stand-in for the ads SDK's flag definitions (Ka: may initialise off the calling thread; off).
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class L7 {
    public static final L7 Ka = new L7(Boolean.FALSE);

    public final Object defaultValue;

    public L7(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    // Flags keep their defaults here, so there is nothing to load from the context.
    public static void a(Context context) {
    }
}
