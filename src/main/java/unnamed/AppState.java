package unnamed;

/**
 * The site config, as SiteConfig.Holder holds it.
 */
public final class AppState {
    public static final AppState config = new AppState();
    /**
     * Read once, when config is created.
     */
    public final SiteConfig repository = SiteConfig.Holder.INSTANCE;
}
