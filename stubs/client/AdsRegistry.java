// Stand-in for the ads SDK's registry of flag values; every flag reads its default.
package client;

import com.google.android.gms.internal.ads.L7;

public final class AdsRegistry {
    public static final AdsRegistry instance = new AdsRegistry();

    public final Flags flags = new Flags();

    public static final class Flags {
        public Object a(L7 flag) {
            return flag.defaultValue;
        }
    }
}
