/*
 * Holds spider instances by site key and picks which spider serves a request. It also tries to
 * create a loader reflectively when constructed.
 */
package unnamed;

import com.github.catvod.crawler.Spider;
import com.github.catvod.crawler.SpiderNull;
import com.undcover.freedom.pyramid.Loader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SpiderManager {
    public String defaultSiteKey;
    public volatile boolean loadFailed = false;
    public final ConcurrentHashMap<String, Spider> spiders = new ConcurrentHashMap<>();
    public Object loader;

    public SpiderManager() {
        try {
            // Class.newInstance rethrows any constructor exception, and a missing class surfaces
            // as an error. Catching Throwable records either case in loadFailed instead of failing
            // construction.
            this.loader = com.undcover.freedom.pyramid.Loader.class.newInstance();
        } catch (Throwable unused) {
            this.loadFailed = true;
        }
    }

    public final Spider getSpider(Map<String, String> map) {
        // Without a siteKey entry, defaultSiteKey must already be set, since ConcurrentHashMap.get
        // throws NullPointerException on a null key.
        if (!map.containsKey("siteKey")) {
            return this.spiders.get(this.defaultSiteKey);
        }
        SiteBean siteBeanK = SiteConfig.Holder.INSTANCE.getSite(map.get("siteKey"));
        // An empty site gets a fresh SpiderNull rather than null.
        return siteBeanK.isEmpty() ? new SpiderNull() : SiteConfig.Holder.INSTANCE.getSpider(siteBeanK);
    }
}
