package unnamed;

/**
 * One playable url of the chosen episode, named by where it comes from.
 */
public class Quality {
    /**
     * Both fields are stored as given, and either may be null.
     */
    private final String name;
    private final String url;

    public Quality(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
