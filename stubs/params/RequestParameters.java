// Stand-in for the consent SDK's request parameters.
package params;

import com.google.android.gms.internal.ads.f0_2;

public final class RequestParameters {
    public f0_2 settings;
}
