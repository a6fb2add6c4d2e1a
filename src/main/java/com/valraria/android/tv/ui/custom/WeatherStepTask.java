package com.valraria.android.tv.ui.custom;

// Runs one of two callbacks on the target, selected by type.
public final class WeatherStepTask implements Runnable {

    public final int type;
    public final RegionCallback target;

    public WeatherStepTask(RegionCallback target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only type 0 handles a skipped city; every other value handles a city error.
        switch (type) {
            case 0:
                RegionCallback.handleSkip(target);
                return;
            default:
                RegionCallback.handleError(target);
        }
    }
}
