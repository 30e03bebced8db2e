// Stand-in for the core library's typed system-service lookup.
package compat;

import android.content.Context;

public final class ContextServices {
    public static <T> T getService(Context context, Class<T> serviceClass) {
        return context.getSystemService(serviceClass);
    }
}
