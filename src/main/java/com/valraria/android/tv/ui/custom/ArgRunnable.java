package com.valraria.android.tv.ui.custom;

/**
 * Hands one argument to a weather callback by kind: 0-2 $11 (http error, api error code, parse
 * error), 3 $3's city label, 4 $5's resolved city, 5-7 $7 (http error, parse error, api error).
 */
public final class ArgRunnable extends WeatherTask {
    public ArgRunnable(Object target, Object argument, int type) {
        super(target, argument, type);
    }
}
