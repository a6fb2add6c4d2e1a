package com.valraria.android.tv.lvdou;

import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

import unnamed.RefreshEvent;

/**
 * Setting keys and the weather settings, stored with Hawk.
 */
public class HawkConfig {
    /** The admin server's address, such as http://127.0.0.1:8080/ */
    public static final String API_URL = "api_url";
    /** The home look: 1 classic, 3 or 4 */
    public static final String HOME_UI = "home_ui";
    /**
     * This is the key for a user-set weather key. Weather values default to "" or false when
     * unset.
     */
    public static final String WEATHER_API_KEY = "weather_api_key";
    public static final String SHOW_WEATHER = "show_weather";
    public static final String WEATHER_CACHE = "weather_cache";
    public static final String WEATHER_NOW_CACHE = "weather_now_cache";
    /**
     * Cache and timestamp keys for weather results. Only the key names are defined here.
     */
    public static final String WEATHER_LAST_UPDATE = "weather_last_update";

    /** The weather provider's addresses as the server or the native side gave them */
    public static String WEATHER_API_NOW = "";
    /**
     * Empty until set. While empty, the matching getter falls back to its stored Hawk value.
     */
    public static String WEATHER_API_3D = "";
    public static String WEATHER_API_LOOKUP = "";

    public static String getWeatherApiKey() {
        return Hawk.get(WEATHER_API_KEY, "");
    }

    public static void setWeatherApiKey(String key) {
        Hawk.put(WEATHER_API_KEY, key);
    }

    /**
     * Off unless it has been turned on.
     */
    public static boolean isShowWeather() {
        return Hawk.get(SHOW_WEATHER, false);
    }

    /** Stores the show flag and tells the screens (RefreshEvent.WEATHER). */
    public static void setShowWeather(boolean show) {
        Hawk.put(SHOW_WEATHER, show);
        // Posted after the write, so listeners that read isShowWeather see the new value.
        EventBus.getDefault().post(new RefreshEvent(RefreshEvent.WEATHER));
    }

    public static String getWeatherApiNow() {
        // A non-empty value in memory takes priority over the stored weather_api_now.
        return TextUtils.isEmpty(WEATHER_API_NOW) ? Hawk.get("weather_api_now", "") : WEATHER_API_NOW;
    }

    public static String getWeatherApi3d() {
        return TextUtils.isEmpty(WEATHER_API_3D) ? Hawk.get("weather_api_3d", "") : WEATHER_API_3D;
    }

    public static String getWeatherApiLookup() {
        return TextUtils.isEmpty(WEATHER_API_LOOKUP) ? Hawk.get("weather_api_lookup", "") : WEATHER_API_LOOKUP;
    }

    public static int getHomeUi() {
        // When nothing is stored this returns 1, the classic home.
        return Hawk.get(HOME_UI, 1);
    }
}
