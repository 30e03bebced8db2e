// Stand-in for the consent SDK's debug-settings builder (no debug settings here).
package service;

import android.content.Context;

import com.google.android.gms.internal.ads.f0_2;

public final class ConfigBuilder {
    public final Context context;
    public final int kind;

    public ConfigBuilder(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public f0_2 build() {
        return new f0_2();
    }
}
