package com.valraria.android.tv.ui.custom;

// Runs the state callback on the target selected by type.
public final class WeatherStateTask implements Runnable {

    public final int type;
    public final MiniWeatherManager.AnonymousClass7 target;

    public WeatherStateTask(MiniWeatherManager.AnonymousClass7 target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Types 0 to 7 each run one callback. Any other value, such as 8 or a negative, runs
        // lambda$onFixCodeScanned$11. Cases are not ordered by callback name, so check the whole
        // table before reusing a number.
        switch (type) {
            case 0:
                target.lambda$onFixCodeScanned$14();
                return;
            case 1:
                target.lambda$scheduleRetry$10();
                return;
            case 2:
                target.lambda$onEvent$6();
                return;
            case 3:
                target.lambda$onEvent$0();
                return;
            case 4:
                target.lambda$onFixCodeScanned$16();
                return;
            case 5:
                target.lambda$onFixCodeScanned$17();
                return;
            case 6:
                target.lambda$onFixCodeScanned$15();
                return;
            case 7:
                target.lambda$onEvent$7();
                return;
            default:
                target.lambda$onFixCodeScanned$11();
        }
    }
}
