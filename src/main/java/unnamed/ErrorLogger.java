package unnamed;

/**
 * Error lines as LogFormatter writes them.
 */
public final class ErrorLogger {
    /**
     * Appends the error's message to the builder, so the caller's builder changes.
     */
    public static void logError(Throwable error, StringBuilder message, String tag) {
        LogFormatter.logError(error, message, tag);
    }
}
