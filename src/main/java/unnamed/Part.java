package unnamed;

/**
 * A word of a video's name that the video page can search the sites for.
 */
public class Part {
    /**
     * Stored as given, not trimmed; a null name stays null.
     */
    private final String name;

    public Part(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
