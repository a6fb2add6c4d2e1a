package com.valraria.android.tv.ui.custom;

/**
 * Shows the city name of CityChoiceCallback's lookup: kind 0 found, 1 not found.
 */
public final class CityNameRunnable extends WeatherCityTask {
    /**
     * The city and kind are passed straight to the base task unchanged.
     */
    public CityNameRunnable(CityChoiceCallback target, String city, int type) {
        super(target, city, type);
    }
}
