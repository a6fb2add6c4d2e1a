package com.valraria.android.tv.ui.custom;

/**
 * Reports a failed city lookup of $7 by kind: 0 network, 1 response error, 2 empty response, 3 empty
 * content, 4 garbled, 5 invalid json, 6 no location data, 7 empty location list, 8 empty location id.
 */
public final class CityLookupRunnable extends WeatherStateTask {
    public CityLookupRunnable(MiniWeatherManager$7 target, int type) {
        super(target, type);
    }
}
