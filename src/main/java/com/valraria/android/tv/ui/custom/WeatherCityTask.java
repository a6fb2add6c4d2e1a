package com.valraria.android.tv.ui.custom;

// Runs one of two city callbacks on the target, selected by type.
public final class WeatherCityTask implements Runnable {

    public final int type;
    public final MiniWeatherManager.AnonymousClass9 target;
    public final String city;

    public WeatherCityTask(MiniWeatherManager.AnonymousClass9 target, String city, int type) {
        this.type = type;
        this.target = target;
        this.city = city;
    }

    @Override
    public final void run() {
        // Type 0 passes the city to lambda$d$0; any other value passes the same city to
        // lambda$e$2.
        switch (type) {
            case 0:
                target.lambda$d$0(city);
                return;
            default:
                target.lambda$e$2(city);
        }
    }
}
