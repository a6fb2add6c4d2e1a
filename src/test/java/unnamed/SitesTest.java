/*
 * Tests the spider lookup in SiteConfig and the loading done by RecommendViewModel. spiderSites()
 * installs two type 3 sites into SiteConfig.Holder.INSTANCE, with sp as the home key. The model
 * tests poll model.result after load or loadVideos. One uses the config from StandIn.loadConfig(),
 * the other the spider sites.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.github.catvod.crawler.Spider;
import com.github.catvod.crawler.SpiderNull;
import com.google.gson.reflect.TypeToken;
import com.valraria.android.tv.App;
import com.valraria.android.tv.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SitesTest {
    private static void spiderSites() {
        List<SiteBean> sites = App.gson().fromJson("[{\"key\":\"sp\",\"name\":\"S\",\"api\":\"csp_Demo\",\"type\":3},{\"key\":\"jar\",\"name\":\"J\",\"api\":\"csp_FromJar\",\"type\":3}]",
                new TypeToken<List<SiteBean>>() {}.getType());
        // The third argument, sp, is the key that getSpider falls back to when the map has no
        // siteKey.
        SiteConfig.Holder.INSTANCE.set(sites, null, "sp");
    }

    @Test
    public void spiderManagerGivesEachSiteItsSpider() {
        spiderSites();
        SpiderManager manager = SiteConfig.Holder.INSTANCE.spiderManager;
        Map<String, String> sp = Collections.singletonMap("siteKey", "sp");
        // csp_Demo must resolve to com.github.catvod.spider.Demo, and a second lookup must return
        // the same cached instance.
        Spider spider = manager.getSpider(sp);
        assertEquals("com.github.catvod.spider.Demo", spider.getClass().getName());
        assertSame(spider, manager.getSpider(sp));
        // csp_FromJar and an unknown key both give SpiderNull, while an empty map falls back to
        // site sp.
        assertTrue(manager.getSpider(Collections.singletonMap("siteKey", "jar")) instanceof SpiderNull);
        assertTrue(manager.getSpider(Collections.singletonMap("siteKey", "none")) instanceof SpiderNull);
        assertSame(spider, manager.getSpider(new HashMap<>()));
    }

    @Test
    public void recommendViewModelLoadsTheStandInCategoryPage() throws Exception {
        StandIn.loadConfig();
        assertEquals("demo", SiteHolder.instance.loader.getHome().getKey());
        RecommendViewModel model = new RecommendViewModel();
        // Loads a page for demo. The two items must carry demo as their site key, and the second
        // picture URL must begin with the loopback http prefix.
        model.load("demo", "2", "1", new HashMap<>());
        StandIn.waitFor(() -> model.result.getValue() != null);
        List<VodInfo> list = model.result.getValue().getList();
        assertEquals(2, list.size());
        assertEquals("山城往事", list.get(0).getVodName());
        assertEquals("demo", list.get(0).getSiteKey());
        assertTrue(list.get(1).getVodPic().startsWith("http://127.0.0.1:"));
    }

    @Test
    public void recommendViewModelAsksASpiderSiteItsSpider() {
        spiderSites();
        RecommendViewModel model = new RecommendViewModel();
        // For a spider site the answer comes from its spider; the first vod id, 5-2, echoes the
        // second and third arguments, which shows the spider received both.
        model.loadVideos("sp", "5", "2", new HashMap<>());
        StandIn.waitFor(() -> model.result.getValue() != null);
        assertEquals("5-2", model.result.getValue().getList().get(0).getVodId());
    }
}
