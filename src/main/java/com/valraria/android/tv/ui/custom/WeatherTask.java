package com.valraria.android.tv.ui.custom;

import okhttp3.Response;

// Runs the weather handler selected by type with the given target and argument.
public class WeatherTask implements Runnable {

    public final int type;
    public final Object target;
    public final Object argument;

    public WeatherTask(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // The argument is cast to whatever type each case expects, so a type and argument that do
        // not match throw ClassCastException when run, not when the task is built.
        switch (type) {
            case 0:
                MiniWeatherManager$11.handleHttpError((MiniWeatherManager$11) target, (Response) argument);
                return;
            case 1:
                MiniWeatherManager$11.handleApiError((MiniWeatherManager$11) target, (String) argument);
                return;
            case 2:
                MiniWeatherManager$11.handleParseError((MiniWeatherManager$11) target, (Exception) argument);
                return;
            case 3:
                MiniWeatherManager$3.handleCityLabel((MiniWeatherManager$3) target, (String) argument);
                return;
            case 4:
                MiniWeatherManager$5.handleResolvedCity((MiniWeatherManager$5) target, (String) argument);
                return;
            case 5:
                MiniWeatherManager$7.handleHttpError((MiniWeatherManager$7) target, (Response) argument);
                return;
            case 6:
                MiniWeatherManager$7.handleParseError((MiniWeatherManager$7) target, (Exception) argument);
                return;
            case 7:
                MiniWeatherManager$7.handleApiError((MiniWeatherManager$7) target, (String) argument);
                return;
            // Every type outside 0 to 7, including negatives, lands here, and the argument is then
            // treated as an Exception for handleError.
            default:
                ((MiniWeatherManager) target).handleError((Exception) argument);
        }
    }
}
