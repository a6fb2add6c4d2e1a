package com.valraria.android.tv.ui.custom;

/**
 * Reports a failed city lookup of CityIdLookupCallback by kind: 0 network, 1 response error, 2
 * empty response, 3 empty content, 4 garbled, 5 invalid json, 6 no location data, 7 empty location
 * list, 8 empty location id.
 */
public final class CityLookupRunnable extends WeatherStateTask {
    /**
     * The kind is passed on unchanged and selects which failure is reported.
     */
    public CityLookupRunnable(CityIdLookupCallback target, int type) {
        super(target, type);
    }
}
