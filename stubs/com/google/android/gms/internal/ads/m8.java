// Stand-in for the ads SDK's two init-thread switches (a: background, b: secondary); both off.
package com.google.android.gms.internal.ads;

public final class m8 {
    public static final m8 a = new m8(Boolean.FALSE);
    public static final m8 b = new m8(Boolean.FALSE);

    public final Object value;

    public m8(Object value) {
        this.value = value;
    }

    public Object p() {
        return value;
    }
}
