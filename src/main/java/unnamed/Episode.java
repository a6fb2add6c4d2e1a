/*
 * An episode's name and url are fixed at construction. The activated flag can change:
 * Flag.setEpisode sets it, and the episode chips read it to highlight the chosen episode.
 */
package unnamed;

/**
 * One episode of a play source: its name and url.
 */
public class Episode {
    private final String name;
    private final String url;
    private boolean activated;

    public Episode(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }
}
