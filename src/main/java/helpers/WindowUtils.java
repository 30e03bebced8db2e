/*
 * Sets how a window's content is laid out around the display cutout.
 */
package helpers;

import android.view.WindowManager;

public final class WindowUtils {

    public static void setCutoutMode(WindowManager.LayoutParams params, int mode) {
        params.layoutInDisplayCutoutMode = mode;
    }
}
