/*
 * Stores a target, one argument and a type code so that several callback outcomes can be queued as
 * one Runnable class. run casts both stored objects to the types that the chosen handler expects.
 */
package com.valraria.android.tv.ui.custom;

import okhttp3.Response;

// Runs the weather handler selected by type with the given target and argument.
public class WeatherTask implements Runnable {

    public final int type;
    public final Object target;
    public final Object argument;

    /**
     * All three fields are final, so the handler and its inputs are fixed once the task is built.
     */
    public WeatherTask(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // The type must agree with both casts. For example, type 3 needs a RegionLookupCallback
        // target and a String argument, and any mismatch throws ClassCastException only when run
        // executes, not when the task is built.
        switch (type) {
            case 0:
                // Types 0 and 5 expect an okhttp Response, types 2 and 6 an Exception, and types
                // 1, 3, 4 and 7 a String.
                WeatherNowCallback.handleHttpError((WeatherNowCallback) target, (Response) argument);
                return;
            case 1:
                WeatherNowCallback.handleApiError((WeatherNowCallback) target, (String) argument);
                return;
            case 2:
                WeatherNowCallback.handleParseError((WeatherNowCallback) target, (Exception) argument);
                return;
            case 3:
                RegionLookupCallback.handleCityLabel((RegionLookupCallback) target, (String) argument);
                return;
            case 4:
                RegionCallback.handleResolvedCity((RegionCallback) target, (String) argument);
                return;
            case 5:
                CityIdLookupCallback.handleHttpError((CityIdLookupCallback) target, (Response) argument);
                return;
            case 6:
                CityIdLookupCallback.handleParseError((CityIdLookupCallback) target, (Exception) argument);
                return;
            case 7:
                CityIdLookupCallback.handleApiError((CityIdLookupCallback) target, (String) argument);
                return;
            // Every type outside 0 to 7, including negatives, lands here, and the argument is then
            // treated as an Exception for handleError.
            default:
                ((MiniWeatherManager) target).handleError((Exception) argument);
        }
    }
}
