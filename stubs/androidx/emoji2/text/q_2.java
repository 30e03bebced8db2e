// Stand-in for the emoji2 library's font-request metadata loader: the font to load, its context,
// and the callback under lock p.
package androidx.emoji2.text;

import android.content.Context;
import android.net.Uri;

import callbacks.LoadCallback;
import fonts.FontResult;

public final class q_2 {
    public final Object p = new Object();
    public LoadCallback t;
    public final Context m;
    public final Uri fontUri;

    public q_2(Context context, Uri fontUri, LoadCallback callback) {
        this.m = context;
        this.fontUri = fontUri;
        this.t = callback;
    }

    /** Fetches the font info: result 0 when the font can be opened, 1 when it can't. */
    public final FontResult b() {
        try {
            this.m.getContentResolver().openFileDescriptor(this.fontUri, "r").close();
            return new FontResult(this.fontUri, 0);
        } catch (Exception e) {
            return new FontResult(this.fontUri, 1);
        }
    }

    /** Cleans up after a load: the callback is dropped. */
    public final void a() {
        synchronized (this.p) {
            this.t = null;
        }
    }
}
