package com.valraria.android.tv.ui.custom;

// Runs one of two callbacks on the target, selected by type.
public final class WeatherRetryTask implements Runnable {

    public final int type;
    public final MiniWeatherManager$6 target;

    public WeatherRetryTask(MiniWeatherManager$6 target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only type 0 reports an api key type error; every other value reports a key fetch error.
        switch (type) {
            case 0:
                MiniWeatherManager$6.handleTypeError(target);
                return;
            default:
                MiniWeatherManager$6.handleFetchError(target);
        }
    }
}
