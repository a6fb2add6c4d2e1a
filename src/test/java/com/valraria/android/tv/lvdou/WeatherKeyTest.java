/*
 * Tests how WeatherApiManager loads the API key and syncs display settings, whose results land in
 * HawkConfig. The callback writes either the key or "error: " plus the message into the one-slot
 * answer array. Tests then poll that slot or the stored Hawk values.
 */
package com.valraria.android.tv.lvdou;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.orhanobut.hawk.Hawk;
import com.valraria.android.tv.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import unnamed.WeatherApiManager;

@RunWith(RobolectricTestRunner.class)
public class WeatherKeyTest {
    private final String[] answer = new String[1];
    private final WeatherApiManager.WeatherCallback callback = new WeatherApiManager.WeatherCallback() {
        @Override
        public void onError(String errorMessage) {
            answer[0] = "error: " + errorMessage;
        }

        @Override
        public void onSuccess(Object apiKey) {
            answer[0] = (String) apiKey;
        }
    };

    @Test
    public void keyComesFromTheServerAndThenFromTheCache() throws Exception {
        StandIn.start();
        // Deleting the cached key forces the first load to ask the server.
        Hawk.delete(HawkConfig.WEATHER_API_KEY);
        WeatherApiManager.loadApiKey(callback, 0);
        StandIn.waitFor(() -> answer[0] != null);
        assertEquals("stub-weather-key", answer[0]);
        assertEquals("stub-weather-key", HawkConfig.getWeatherApiKey());
        HawkConfig.setWeatherApiKey("cached-key");
        // With a cached key, the callback answers before loadApiKey returns, since the assert
        // follows with no wait. The later wait shows the server's key still replaces the cache
        // afterwards.
        WeatherApiManager.loadApiKey(callback, 0);
        assertEquals("cached-key", answer[0]);
        StandIn.waitFor(() -> "stub-weather-key".equals(HawkConfig.getWeatherApiKey()));
    }

    @Test
    public void failuresRetryThreeTimesThenFallBackToTheNativeKey() throws Exception {
        // Pointing API_URL at an unknown path makes every request fail with Not Found.
        Hawk.put(HawkConfig.API_URL, StandIn.start() + "missing/");
        Hawk.delete(HawkConfig.WEATHER_API_KEY);
        int before = StandIn.requests().size();
        WeatherApiManager.loadApiKey(callback, 0);
        // Up to 100 rounds of 500 ms of main-looper time, 50 s in all, give the retry delays room
        // to pass while the real threads run.
        for (int i = 0; i < 100 && answer[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
        assertEquals("error: 网络请求失败: Not Found", answer[0]);
        // Four requests means the first try plus three retries.
        assertEquals(4, StandIn.requests().size() - before);
    }

    @Test
    public void displaySyncStoresTheShowFlagAndTheThreeUrls() throws Exception {
        String base = StandIn.start();
        WeatherApiManager.syncWeatherDisplay();
        // Waits until the show flag is set, then checks the three URLs built from the base. The
        // 3-day URL is read by its raw Hawk key.
        StandIn.waitFor(HawkConfig::isShowWeather);
        assertEquals(base + "weather/now", HawkConfig.getWeatherApiNow());
        assertEquals(base + "weather/3d", Hawk.get("weather_api_3d"));
        assertEquals(base + "weather/lookup", HawkConfig.getWeatherApiLookup());
    }
}
