// Stand-in for the consent SDK's debug settings (none set here).
package com.google.android.gms.internal.ads;

public final class f0_2 {
}
