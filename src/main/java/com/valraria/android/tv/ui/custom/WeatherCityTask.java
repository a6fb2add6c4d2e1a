package com.valraria.android.tv.ui.custom;

import static com.valraria.android.tv.ui.custom.CityChoiceCallback.*;

// Runs one of two city callbacks on the target, selected by type.
public class WeatherCityTask implements Runnable {

    public final int type;
    public final CityChoiceCallback target;
    public final String city;

    public WeatherCityTask(CityChoiceCallback target, String city, int type) {
        this.type = type;
        this.target = target;
        this.city = city;
    }

    @Override
    public final void run() {
        // Type 0 passes the city to handleFoundCityName; any other value passes the same city to
        // handleNotFoundCityName.
        switch (type) {
            case 0:
                handleFoundCityName(target, city);
                return;
            default:
                handleNotFoundCityName(target, city);
        }
    }
}
