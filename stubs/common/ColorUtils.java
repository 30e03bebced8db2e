// Stand-in for the core library's colour helpers.
package common;

public final class ColorUtils {
    public static int withAlpha(int color, int alpha) {
        return (color & 0x00ffffff) | (alpha << 24);
    }
}
