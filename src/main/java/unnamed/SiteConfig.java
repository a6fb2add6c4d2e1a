package unnamed;

import com.github.catvod.crawler.Spider;
import com.github.catvod.crawler.SpiderNull;
import com.valraria.android.tv.App;

import java.util.ArrayList;
import java.util.List;

/**
 * The loaded config: its sites, the home site and the live sources, and each site's spider.
 */
public final class SiteConfig {
    public static final class Holder {
        /**
         * Built once, when Holder is first used, with the class loader doing the locking.
         */
        public static final SiteConfig INSTANCE = new SiteConfig();
    }

    public final SpiderManager spiderManager = new SpiderManager();
    private List<SiteBean> sites = new ArrayList<>();
    private List<SourceEntry> lives = new ArrayList<>();
    private SiteBean home = new SiteBean();

    public void set(List<SiteBean> sites, List<SourceEntry> lives, String homeKey) {
        this.sites = sites == null ? new ArrayList<>() : sites;
        this.lives = lives == null ? new ArrayList<>() : lives;
        // Old spiders are dropped, so each site's spider is built anew for the new config.
        this.spiderManager.spiders.clear();
        SiteBean found = getSite(homeKey);
        // An unknown or empty home key falls back to the first site; with no sites at all, the
        // empty site stays home.
        this.home = found.isEmpty() && !this.sites.isEmpty() ? this.sites.get(0) : found;
        this.spiderManager.defaultSiteKey = home.getKey();
    }

    public List<SiteBean> getSites() {
        return sites;
    }

    public List<SourceEntry> getLives() {
        return lives;
    }

    /** The site with this key, or an empty site. */
    public SiteBean getSite(String key) {
        // With duplicate keys, the first site listed wins.
        for (SiteBean site : sites) if (site.getKey().equals(key)) return site;
        return new SiteBean();
    }

    public SiteBean getHome() {
        return home;
    }

    public SiteBean getHomeSite() {
        return home;
    }

    /**
     * A spider site's api names its spider class (csp_Name is com.github.catvod.spider.Name); one
     * that this app does not hold, such as one from an external jar, gets SpiderNull.
     */
    public Spider getSpider(SiteBean site) {
        // One spider per key, built and initialised once. A failed build caches SpiderNull, and it
        // is not retried until set clears the map.
        return spiderManager.spiders.computeIfAbsent(site.getKey(), key -> {
            Spider spider;
            try {
                spider = (Spider) Class.forName("com.github.catvod.spider." + site.getApi().replace("csp_", "")).newInstance();
                spider.init(App.get(), site.getExt());
            } catch (Exception e) {
                spider = new SpiderNull();
            }
            return spider;
        });
    }
}
