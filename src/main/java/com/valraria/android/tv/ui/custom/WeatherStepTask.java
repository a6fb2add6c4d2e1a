package com.valraria.android.tv.ui.custom;

// Runs one of two callbacks on the target, selected by type.
public final class WeatherStepTask implements Runnable {

    public final int type;
    public final MiniWeatherManager.AnonymousClass5 target;

    public WeatherStepTask(MiniWeatherManager.AnonymousClass5 target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only type 0 runs lambda$b$1; every other value, including negatives, runs lambda$b$0.
        switch (type) {
            case 0:
                target.lambda$b$1();
                return;
            default:
                target.lambda$b$0();
        }
    }
}
