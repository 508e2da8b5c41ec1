/*
 * Holds a public static switch, on by default, that any class may change at runtime; logError
 * prints a stack trace only while it is set.
 */
package unnamed;

public class DebugLog {
    public static boolean debugEnabled = true;

    public static void logDebug(String tag,
                                String msg) {
        // only reads the flag; nothing is written
        if (debugEnabled) {

        }
    }

    public static void logError(Throwable error) {
        if (debugEnabled && error != null) {
            error.printStackTrace();
        }
    }
}
