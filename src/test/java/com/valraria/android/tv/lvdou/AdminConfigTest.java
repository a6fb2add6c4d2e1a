package com.valraria.android.tv.lvdou;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import com.orhanobut.hawk.Hawk;
import com.valraria.android.tv.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AdminConfigTest {
    @Test
    public void encodedAdminConfigIsDecodedAndStored() throws Exception {
        String base = StandIn.start();
        boolean[] done = new boolean[1];
        HawkAdm.load(() -> done[0] = true);
        StandIn.waitFor(() -> done[0]);
        assertEquals(5, HawkAdm.getHomeConfig().size());
        assertEquals("星河漫游", HawkAdm.getHomeConfig().get(0).getTitle());
        assertEquals("stb+", HawkAdm.getSiteConfig().encryption_prefix);
        assertEquals("true", Hawk.get("app_e"));
        assertEquals(base + "files/poster1.png", Utils.getAdminUrl(HawkAdm.getHomeConfig().get(0).getCoverimage()));
    }

    @Test
    public void decryptionDecodesPrefixedBase64AndLeavesPlainData() {
        String json = "{\"code\":1}";
        String encoded = Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        assertEquals(json, Utils.dataDecryption(encoded, "t", false));
        assertEquals(json, Utils.dataDecryption("abc+" + encoded, "t", false));
        assertEquals(json, Utils.dataDecryption(json, "t", false));
        assertEquals("plain text", Utils.dataDecryption("plain text", "t", false));
    }

    @Test
    public void noServerAddressGivesNoApi() {
        Hawk.delete(HawkConfig.API_URL);
        assertEquals("", Utils.getApi("api/token/check"));
        assertEquals("http://x/a.png", Utils.getAdminUrl("http://x/a.png"));
    }
}
