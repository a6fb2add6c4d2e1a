package com.valraria.android.tv.ui.custom;

/**
 * Fetches the weather of the city id that $7 looked up, with its api key.
 */
public final class FetchWeatherRunnable extends WebViewTask {
    public FetchWeatherRunnable(MiniWeatherManager$7 target, String cityId, String apiKey) {
        super(target, cityId, apiKey);
    }
}
