package com.valraria.android.tv.ui.custom;

// Runs one of two callbacks on the target, selected by type.
public final class WeatherStepTask implements Runnable {

    public final int type;
    public final MiniWeatherManager$5 target;

    public WeatherStepTask(MiniWeatherManager$5 target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only type 0 handles a skipped city; every other value handles a city error.
        switch (type) {
            case 0:
                MiniWeatherManager$5.handleSkip(target);
                return;
            default:
                MiniWeatherManager$5.handleError(target);
        }
    }
}
