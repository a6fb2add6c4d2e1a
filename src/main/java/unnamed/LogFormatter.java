package unnamed;

import android.util.Log;

/**
 * Builds log messages from a leading text and writes error lines with the exception's message.
 */
public final class LogFormatter {
    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder newBuilder(String text) {
        return builder(text);
    }

    public static StringBuilder message(String text) {
        return builder(text);
    }

    public static void logError(Throwable error, StringBuilder message, String tag) {
        // Appends to the caller's builder; a null error message appends the text "null".
        Log.e(tag, message.append(error.getMessage()).toString());
    }

    /**
     * The cause is what Log prints a stack for; error only supplies the text.
     */
    public static void logError(Throwable error, StringBuilder message, String tag, Throwable cause) {
        Log.e(tag, message.append(error.getMessage()).toString(), cause);
    }
}
