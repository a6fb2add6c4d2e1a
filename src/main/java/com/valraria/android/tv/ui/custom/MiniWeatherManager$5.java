package com.valraria.android.tv.ui.custom;

import com.valraria.android.tv.App;

import unnamed.WeatherApiManager.CityResolveCallback;

/**
 * Every callback hops to the main thread through App.post. Both a skip and an error fall back to a
 * forced update without a location change.
 */
class MiniWeatherManager$5 implements CityResolveCallback {
    public final MiniWeatherManager manager;

    public MiniWeatherManager$5(MiniWeatherManager miniWeatherManager) {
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

    public static void handleResolvedCity(MiniWeatherManager$5 o, String city) {
        o.manager.updateWeatherForLocation(city);
    }

    public static void handleSkip(MiniWeatherManager$5 o) {
        o.manager.forceUpdateWeatherData(false);
    }

    public static void handleError(MiniWeatherManager$5 o) {
        o.manager.forceUpdateWeatherData(false);
    }
}
