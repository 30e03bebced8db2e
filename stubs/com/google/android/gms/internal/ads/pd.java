// Stand-in for the emoji2 library's metadata repo: the emoji typeface and its metadata.
package com.google.android.gms.internal.ads;

import android.graphics.Typeface;

import java.nio.ByteBuffer;

public final class pd {
    public final Typeface typeface;
    public final ByteBuffer metadata;

    public pd(Typeface typeface, ByteBuffer metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
