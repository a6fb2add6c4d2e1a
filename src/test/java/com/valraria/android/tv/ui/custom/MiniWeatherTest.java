package com.valraria.android.tv.ui.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.orhanobut.hawk.Hawk;
import com.valraria.android.tv.StandIn;
import com.valraria.android.tv.HomeLauncher;
import com.valraria.android.tv.lvdou.HawkConfig;
import com.valraria.android.tv.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class MiniWeatherTest extends HomeLauncher {
    private static final String CACHE = "{\"code\":\"200\",\"now\":{\"temp\":\"7\",\"text\":\"阴\",\"icon\":\"104\"}}";

    private static HomeActivity home() throws Exception {
        HomeActivity home = launch(1);
        StandIn.waitFor(() -> !HawkConfig.getWeatherApiKey().isEmpty() && !HawkConfig.getWeatherApiLookup().isEmpty());
        return home;
    }

    private static Response response(int code, String body) {
        return new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/w").build()).protocol(Protocol.HTTP_1_1)
                .code(code).message("m").body(body == null ? null : ResponseBody.create(body, MediaType.get("application/json"))).build();
    }

    @Test
    public void aCityNameEndsWithItsWeatherShownAndAnUnfoundOneWithTheDefault() throws Exception {
        MiniWeatherManager manager = home().miniWeatherManager;
        StandIn.waitFor(() -> !manager.isRequestInProgress);
        manager.updateWeatherForLocation("上海");
        StandIn.waitFor(() -> "18° 多云".equals(manager.weatherTemp.getText().toString()));
        assertEquals("101020100", Hawk.get("weather_city_id"));
        assertEquals("上海", manager.weatherLocation.getText().toString());
        assertFalse(manager.isRequestInProgress);
        new CityChoiceCallback(manager, "火星").onResponse(null, response(200, "{\"code\":\"200\",\"location\":[]}"));
        ShadowLooper.idleMainLooper();
        assertEquals("未找到城市: 火星，已使用默认城市: 北京", ShadowToast.getTextOfLatestToast());
        StandIn.waitFor(() -> "12° 晴".equals(manager.weatherTemp.getText().toString()));
        assertEquals("101010100", Hawk.get("weather_city_id"));
        assertEquals("北京", manager.weatherLocation.getText().toString());
    }

    @Test
    public void everyLookupAndWeatherErrorShowsTheCache() throws Exception {
        MiniWeatherManager manager = home().miniWeatherManager;
        StandIn.waitFor(() -> !manager.isRequestInProgress);
        Object[][] lookups = {
                {response(500, "x"), "http_error_500"}, {response(200, null), "empty_response"}, {response(200, ""), "empty_content"},
                {response(200, "{\"code\":\"200\u0001\"}"), "garbled_content"}, {response(200, "[1]"), "invalid_json"},
                {response(200, "{\"code\":\"404\"}"), "api_error_404"}, {response(200, "{\"code\":\"200\"}"), "no_location_data"},
                {response(200, "{\"code\":\"200\",\"location\":[]}"), "empty_location_list"}, {response(200, "{\"code\":\"200\",\"location\":[{\"name\":\"x\"}]}"), "empty_location_id"},
                {response(200, "{\"code\":\"200\",\"location\":[1]}"), "parse_error: "}};
        for (Object[] row : lookups) check(manager, new CityIdLookupCallback(manager, "k"), (Response) row[0], (String) row[1]);
        Object[][] weathers = {
                {response(503, "x"), "http_error_503"}, {response(200, null), "empty_response"}, {response(200, ""), "empty_content"},
                {response(200, "\uFFFD"), "garbled_content"}, {response(200, "nope"), "invalid_json"}, {response(200, "{\"code\":\"402\"}"), "api_error_402"},
                {response(200, "{\"code\":\"200\"}"), "missing_now"}, {response(200, "{\"code\":{}}"), "parse_error: "}};
        for (Object[] row : weathers) check(manager, new WeatherNowCallback(manager), (Response) row[0], (String) row[1]);
        check(manager, new WeatherNowCallback(manager), null, "network");
        check(manager, new CityIdLookupCallback(manager, "k"), null, "network");
    }

    private static void check(MiniWeatherManager manager, okhttp3.Callback callback, Response response, String reason) throws IOException {
        Hawk.put(HawkConfig.WEATHER_NOW_CACHE, CACHE);
        manager.weatherTemp.setText("");
        manager.isRequestInProgress = true;
        if (response == null) callback.onFailure(null, new IOException("down"));
        else callback.onResponse(null, response);
        ShadowLooper.idleMainLooper();
        assertEquals(reason, "7° 阴", manager.weatherTemp.getText().toString());
        assertFalse(reason, manager.isRequestInProgress);
    }
}
