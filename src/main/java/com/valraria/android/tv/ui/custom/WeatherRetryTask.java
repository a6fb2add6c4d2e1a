package com.valraria.android.tv.ui.custom;

// Runs one of two callbacks on the target, selected by type.
public final class WeatherRetryTask implements Runnable {

    public final int type;
    public final ApiKeyCallback target;

    public WeatherRetryTask(ApiKeyCallback target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only type 0 reports an api key type error; every other value reports a key fetch error.
        switch (type) {
            case 0:
                ApiKeyCallback.handleTypeError(target);
                return;
            default:
                ApiKeyCallback.handleFetchError(target);
        }
    }
}
