/*
 * Reads and writes the lock switches as booleans in the default shared preferences, and each read
 * returns false while its key is unset. It also starts the foreground lock service and maps font
 * files for reading. The setters use apply, so a change is visible to the getters at once while
 * the disk write happens in the background.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * The lock settings, kept in the default preferences: lock on, simple lock, PIN lock and sound.
 */
public final class LockHelper {

    public static boolean isLockEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("LockScreenEnabled", false);
    }

    public static void setLockEnabled(Context context, Boolean enabled) {
        // A null Boolean throws NullPointerException when it is unboxed for putBoolean.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("LockScreenEnabled", enabled).apply();
    }

    public static boolean useSimpleLock(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("SimpleLockScreen", false);
    }

    public static void setSimpleLockEnabled(Context context, Boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("SimpleLockScreen", enabled).apply();
    }

    public static void setPinLockEnabled(Context context, Boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("PinCodeLockScreen", enabled).apply();
    }

    public static boolean isSoundEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("_Sound", false);
    }

    /** Every caller checks for API 26 first and starts older services itself. */
    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    /**
     * Maps a font file read-only. Returns null when the file cannot be opened or mapped.
     */
    public static MappedByteBuffer mapFont(Context context, Uri uri) {
        // Try-with-resources closes the descriptor and stream after mapping, and the mapped buffer
        // stays valid after its channel is closed.
        try (ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "r")) {
            if (descriptor == null) {
                return null;
            }
            try (FileInputStream input = new FileInputStream(descriptor.getFileDescriptor())) {
                FileChannel channel = input.getChannel();
                // The whole file is mapped from offset zero, so MetadataReader can read the font's
                // table directory by absolute offsets.
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
