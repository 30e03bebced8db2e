// Stand-in for the core library's activity recreation support: the hidden framework members it
// reaches by reflection (null where the platform lacks them) and the main-thread handler.
package recreate;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Unlike the core library, only the reflected members live here, with no recreate logic.
 */
public final class ActivityRecreation {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Field tokenField = field("mToken");
    public static final Field activityThreadField = field("mMainThread");
    public static final Method stopMethod = threadMethod("performStopActivity", "android.os.IBinder", "boolean", "java.lang.String");
    public static final Method altStopMethod = threadMethod("performStopActivity", "android.os.IBinder", "boolean");
    /**
     * The core library looks this up only on API 26 and 27; this stub always does.
     */
    public static final Method relaunchMethod = threadMethod("requestRelaunchActivity", "android.os.IBinder", "java.util.List",
            "java.util.List", "int", "boolean", "android.content.res.Configuration", "android.content.res.Configuration", "boolean", "boolean");

    private static Field field(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method threadMethod(String name, String... parameterTypes) {
        try {
            Class<?> thread = Class.forName("android.app.ActivityThread");
            Class<?>[] types = new Class<?>[parameterTypes.length];
            for (int i = 0; i < types.length; i++) {
                String type = parameterTypes[i];
                types[i] = type.equals("int") ? int.class : type.equals("boolean") ? boolean.class : Class.forName(type);
            }
            Method method = thread.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }
}
