/*
 * Reacts to a city resolution by posting work through App.post: a resolved city name updates
 * weather for that location, while a skip or an error both force a weather refresh with the flag
 * set to false.
 */
package com.valraria.android.tv.ui.custom;

import com.valraria.android.tv.App;

import unnamed.WeatherApiManager.CityCallback;

class RegionCallback implements CityCallback {
    public final MiniWeatherManager manager;

    public RegionCallback(MiniWeatherManager miniWeatherManager) {
        this.manager = miniWeatherManager;
    }

    @Override
    public void onCityResolved(String city) {
        App.post(() -> manager.updateWeatherForLocation(city));
    }

    @Override
    public void onSkip() {
        App.post(() -> manager.forceUpdateWeatherData(false));
    }

    @Override
    public void onError(String error) {
        App.post(() -> manager.forceUpdateWeatherData(false));
    }

    /**
     * These run the same actions as the callbacks, but directly rather than posted.
     */
    public static void handleResolvedCity(RegionCallback o, String city) {
        o.manager.updateWeatherForLocation(city);
    }

    public static void handleSkip(RegionCallback o) {
        o.manager.forceUpdateWeatherData(false);
    }

    public static void handleError(RegionCallback o) {
        o.manager.forceUpdateWeatherData(false);
    }
}
