/*
 * Thin static wrappers that pass a tag and a message straight to Android's info and debug log
 * levels.
 */
package unnamed;

import android.util.Log;

public final class AppLogger {
    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
