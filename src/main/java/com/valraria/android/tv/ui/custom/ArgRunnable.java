package com.valraria.android.tv.ui.custom;

/**
 * Hands one argument to a weather callback by kind: 0-2 WeatherNowCallback (http error, api error
 * code, parse error), 3 RegionLookupCallback's city label, 4 RegionCallback's resolved city, 5-7
 * CityIdLookupCallback (http error, parse error, api error).
 */
public final class ArgRunnable extends WeatherTask {
    /**
     * Nothing here checks that the argument's type fits the kind.
     */
    public ArgRunnable(Object target, Object argument, int type) {
        super(target, argument, type);
    }
}
