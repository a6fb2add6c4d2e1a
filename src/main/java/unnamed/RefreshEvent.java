/*
 * An event value holding one of the refresh kinds below and an optional text, which the
 * one-argument constructor leaves null.
 */
package unnamed;

/**
 * Tells the screens on EventBus what to refresh.
 */
public final class RefreshEvent {
    public static final int CONFIG = 1;
    public static final int VIDEO = 2;
    public static final int IMAGE = 3;
    public static final int BUTTONS = 6;
    public static final int WEATHER = 7;

    /**
     * One of the kind constants above.
     */
    public final int type;
    public final String text;

    public RefreshEvent(int type) {
        this(type, null);
    }

    public RefreshEvent(int type, String text) {
        this.type = type;
        this.text = text;
    }
}
