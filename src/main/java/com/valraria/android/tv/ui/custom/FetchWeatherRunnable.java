package com.valraria.android.tv.ui.custom;

/**
 * Fetches the weather of the city id that CityIdLookupCallback looked up, with its api key.
 */
public final class FetchWeatherRunnable extends WebViewTask {
    public FetchWeatherRunnable(CityIdLookupCallback target, String cityId, String apiKey) {
        super(target, cityId, apiKey);
    }
}
