package unnamed;

/**
 * The site config, as SiteConfig.Holder holds it.
 */
public final class SiteHolder {
    public static final SiteHolder instance = new SiteHolder();
    /**
     * The same object as SiteConfig.Holder.INSTANCE, not a second config.
     */
    public final SiteConfig loader = SiteConfig.Holder.INSTANCE;
}
