// Stand-in for the coroutines library's debug-string helpers.
package coroutines;

public final class DebugStrings {
    public static String hexAddress(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }
}
