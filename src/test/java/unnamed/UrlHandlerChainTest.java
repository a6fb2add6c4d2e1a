package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class UrlHandlerChainTest {
    /**
     * The type starts at 7 so each test can see resolveUrl overwrite it.
     */
    private static Flag flag(String url) {
        Episode episode = new Episode("1", url);
        Flag flag = new Flag("f", Collections.singletonList(episode));
        flag.setEpisode(episode);
        flag.setType(7);
        return flag;
    }

    @Test
    public void mediaPathsPlayDirectlyEvenWithAQuery() throws Exception {
        UrlHandlerChain chain = UrlHandlerChain.InstanceHolder.instance;
        Flag flag = flag("http://host/a/b.M3U8?token=1");
        // An upper-case M3U8 extension followed by a query still counts as a direct media path.
        assertEquals("http://host/a/b.M3U8?token=1", chain.resolveUrl(flag));
        assertEquals(0, flag.getType());
        assertTrue(chain.findHandler("http://host/v.mp4#t=3") instanceof DirectUrlHandler);
    }

    @Test
    public void proxySchemeGoesToTheLocalProxyWithType1() throws Exception {
        Flag flag = flag("proxy://do=live&id=5");
        assertEquals("http://127.0.0.1:" + ProxyUrlHandler.PORT + "/proxy?do=live&id=5", UrlHandlerChain.InstanceHolder.instance.resolveUrl(flag));
        assertEquals(1, flag.getType());
    }

    @Test
    public void anyOtherUrlFallsBackUnchanged() throws Exception {
        Flag flag = flag("https://site/play/42.html");
        assertEquals("https://site/play/42.html", UrlHandlerChain.InstanceHolder.instance.resolveUrl(flag));
        assertEquals(0, flag.getType());
        // A null URL also goes to the fallback handler.
        assertTrue(UrlHandlerChain.InstanceHolder.instance.findHandler(null) instanceof FallbackUrlHandler);
    }
}
