// Stand-in for the core library's font fetch callback.
package typeface;

import android.graphics.Typeface;

public interface FontCallback {
    void onTypefaceReady(Typeface typeface);
}
