package unnamed;

/**
 * Message builders as LogFormatter makes them.
 */
public final class StringHelper {
    /**
     * Returns a new builder on each call, so appending to it touches nothing shared.
     */
    public static StringBuilder builder(String text) {
        return LogFormatter.builder(text);
    }
}
