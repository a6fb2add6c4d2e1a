/*
 * Loads the admin configuration through HawkAdm, waits for its completion callback, then checks
 * what was decoded and stored: five home entries, the site's encryption prefix, the "app_e" flag,
 * and a cover path resolved against the base that StandIn.start() returns.
 */
package com.valraria.android.tv.lvdou;

import static org.junit.Assert.assertEquals;

import com.orhanobut.hawk.Hawk;
import com.valraria.android.tv.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdminConfigTest {
    @Test
    public void encodedAdminConfigIsDecodedAndStored() throws Exception {
        String base = StandIn.start();
        // The one-element array lets the lambda flip a flag that waitFor can poll.
        boolean[] done = new boolean[1];
        HawkAdm.load(() -> done[0] = true);
        StandIn.waitFor(() -> done[0]);
        assertEquals(5, HawkAdm.getHomeConfig().size());
        assertEquals("星河漫游", HawkAdm.getHomeConfig().get(0).getTitle());
        assertEquals("stb+", HawkAdm.getSiteConfig().encryption_prefix);
        assertEquals("true", Hawk.get("app_e"));
        assertEquals(base + "files/poster1.png", Utils.getAdminUrl(HawkAdm.getHomeConfig().get(0).getCoverimage()));
    }
}
