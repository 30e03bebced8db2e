// Stand-in for the core library's typeface compat: builds a typeface from fetched font files.
package support;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import fonts.FontResult;

public final class TypefaceFactory {
    public static final TypefaceFactory impl = new TypefaceFactory();

    /** The first font that opens, or null. */
    public Typeface createFromFontInfo(Context context, FontResult[] fonts, int style) {
        for (FontResult font : fonts) {
            try (ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(font.uri, "r")) {
                return new Typeface.Builder(descriptor.getFileDescriptor()).build();
            } catch (Exception e) {
                // try the next one
            }
        }
        return null;
    }
}
