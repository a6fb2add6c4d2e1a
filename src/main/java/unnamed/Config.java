package unnamed;

/**
 * A config source: the url of a config JSON that lists the sites.
 */
public final class Config {
    /**
     * Stored as given; ConfigLoader passes it straight to OkGo as the request url.
     */
    private final String url;

    public Config(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
